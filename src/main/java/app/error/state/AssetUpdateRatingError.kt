/*
 * Singleton title-only error for a failed asset rating update, sharing one instance.
 */
package app.error.state

import com.caltavik.core.ui.R

object AssetUpdateRatingError : ErrorMessage(titleRes = R.string.asset_update_rating_error)
