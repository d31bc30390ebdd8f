/*
 * Singleton ErrorMessage supplying a title string resource and nothing more.
 */
package app.error.state

import com.caltavik.equip.R

object DownloadAssetFailedState : ErrorMessage(
    titleRes = R.string.download_asset_failed_error_message
)
