/*
 * Singleton title-only error with no callback, so its label falls back to try-again.
 */
package app.error.state

import com.caltavik.core.ui.R

object AssetSaveOfflineFailed : ErrorMessage(titleRes = R.string.asset_save_offline_failed)
