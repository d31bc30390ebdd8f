package app.upload3

import com.amazonaws.AmazonClientException
import com.caltavik.android.core.exceptions.NoInternetException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * Timeouts, unknown hosts and NoInternetException always count as transient; AWS client errors count
 * only when marked retryable.
 */
fun Throwable.isTransientError() = when (this) {
    is SocketTimeoutException,
    is UnknownHostException,
    is NoInternetException -> true

    is AmazonClientException -> isRetryable
    else                     -> false
}
