package downloader

/**
 * Why a download failed, as the download table stores it in isServerError, isConnectionError and message.
 */
data class DownloadError(
    val isServerError: Boolean = false,
    val isConnectionError: Boolean = false,
    val message: String? = null
)
