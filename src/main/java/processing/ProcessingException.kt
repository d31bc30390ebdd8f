package processing

/** A camera frame that a frame processor could not handle. */
class ProcessingException(message: String? = null, cause: Throwable? = null) : Exception(message, cause)
