/*
 * Singleton no-internet download error; its cloud icon is passed positionally as iconRes.
 */
package app.error.state

import com.caltavik.core.ui.R

object MessageDownloadNoInternet : ErrorMessage(
    R.drawable.ic_no_data_cloud,
    titleRes = R.string.message_download_error_no_internet
)
