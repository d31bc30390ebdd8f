package exceptions

/**
 * Class to be used to rethrow the parent exception with a custom message.
 */
class ChainedError(message: String, e: Throwable) : Throwable(message, e)
