package com.caltavik.downloader.status

/** Bytes written so far out of the file's total. */
data class DownloadProgress(val downloadedBytes: Long, val totalBytes: Long) {
    val currentBytes: Long get() = downloadedBytes
}
