package downloadstate

import app.download.db.DownloadType

/** Where a download is kept: in the app for offline use, or in a folder on the device. */
enum class DownloadSource {
    OFFLINE,
    DEVICE
}

fun toDownloadSource(downloadType: DownloadType?): DownloadSource =
    if (downloadType == DownloadType.ASSET_DOWNLOAD_TO_DEVICE) DownloadSource.DEVICE else DownloadSource.OFFLINE
