package app.download.domain

/** Bytes written so far, with the second figure the status was built with. */
data class DownloadProgress(val downloadedBytes: Long, val totalBytes: Long)
