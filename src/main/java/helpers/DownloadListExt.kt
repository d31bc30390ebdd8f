package helpers

import app.download.db.Download
import app.download.db.DownloadState

/** True when every download of the list has finished successfully. */
fun List<Download>.isAllCompleted(): Boolean = all { it.state == DownloadState.SUCCESS }

/** How many of the downloads have failed. */
fun failedDownloadCount(downloads: List<Download>): Int = downloads.count { it.state == DownloadState.FAILED }
