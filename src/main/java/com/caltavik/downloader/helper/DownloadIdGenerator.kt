package com.caltavik.downloader.helper

import com.caltavik.downloader.model.DownloadRequest

/** Gives a request without an id one made from what it fetches and where it goes. */
object DownloadIdGenerator {
    fun generateId(request: DownloadRequest): Int =
        (request.fileUrl + request.url + request.title).hashCode()
}
