/*
 * Singleton title-only error for a failed asset bookmark update, sharing one instance.
 */
package app.error.state

import com.caltavik.core.ui.R

object AssetUpdateBookmarkError : ErrorMessage(titleRes = R.string.asset_update_bookmark_error)
