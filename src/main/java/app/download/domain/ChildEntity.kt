package app.download.domain

import app.download.db.DownloadState

/** One segment of a download as the download table's id, byte counts and status columns give it. */
data class ChildEntity(val id: String?, val downloadedBytes: Long, val totalBytes: Long, val state: DownloadState?) {
    val currentBytes: Long get() = downloadedBytes
}
