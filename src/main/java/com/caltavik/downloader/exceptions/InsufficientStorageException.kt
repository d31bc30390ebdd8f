package com.caltavik.downloader.exceptions

/** Thrown when the data partition has less free space than a request needs. */
class InsufficientStorageException : DownloaderException("Not enough storage for the download")
