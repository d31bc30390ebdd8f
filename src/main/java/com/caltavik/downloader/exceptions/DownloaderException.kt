package com.caltavik.downloader.exceptions

/** A download that the downloader refused to queue; callers report it as a media error. */
open class DownloaderException(message: String) : Exception(message)
