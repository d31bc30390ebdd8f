package com.caltavik.downloader.exceptions

/** Thrown when the data partition has less free space than a request needs. */
class InsufficientStorageException : Exception("Not enough storage for the download")
