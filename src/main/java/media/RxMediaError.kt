package media

/** A media file that could not be prepared for download (no address, or none the device may save). */
class RxMediaError(message: String? = null, cause: Throwable? = null) : RuntimeException(message, cause)
