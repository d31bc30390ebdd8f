package exceptions

import java.io.IOException

/**
 * A call that was not made because the device has no connection.
 */
class NoInternetException(message: String?) : IOException(message)
