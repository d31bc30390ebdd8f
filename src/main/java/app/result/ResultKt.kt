package app.result

import android.content.Context
import app.util2.NetworkStatus
import com.caltavik.android.core.beans.Result
import com.caltavik.android.core.exceptions.NoInternetException
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.exceptions.Exceptions
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlin.math.pow

private val retryDelay = Function<Int, ObservableSource<Long>> { backoffDelay(it) }

fun <T> Throwable.asErrorResult(): Result<T> = Result.Error(this)

fun <T> T.asSuccessResult(): Result<T> = Result.Success(this)

/** Each item as a success, and an error as a last error result. */
fun <T> Flowable<T>.asResult(): Flowable<Result<T>> =
    map<Result<T>> { it.asSuccessResult() }.onErrorReturn { it.asErrorResult() }

/**
 * Connectivity is checked per emitted item, not at subscription; offline items become Result.Error
 * values and the stream keeps going.
 */
fun <T : Any> Observable<T>.submitWhenOnline(context: Context): Observable<Result<T>> {
    val onlineCheck: (T) -> Result<T> = { data ->
        if (NetworkStatus.isConnected(context)) {
            Result.success(data)
        } else {
            Result.error(NoInternetException("No internet. Submission Not Allowed"))
        }
    }
    return map { data -> onlineCheck(data) }
}

fun <T : Any> Observable<T>.mapToResult(): Observable<Result<T>> {
    val successMapper: (T) -> Result<T> = { it.asSuccessResult() }
    val errorMapper: (Throwable) -> Result<T> = { it.asErrorResult() }
    // Errors end the stream with one final Result.Error item instead of an onError signal.
    return map { successMapper(it) }
        .onErrorReturn { errorMapper(it) }
}

// Exponential backoff: waits 2^retryCount seconds.
private fun backoffDelay(retryCount: Int): Observable<Long> {
    // For example retryCount 1, 2 and 3 wait 2, 4 and 8 seconds.
    return Observable.timer(2.0.pow(retryCount).toLong(), TimeUnit.SECONDS)
}

// Returns the retry count to keep retrying, or rethrows errors that must not be retried.
private fun shouldRetry(t: Throwable, retryCount: Int): Int {
    // Throwing here fails the retry stream and stops retrying; a checked error such as IOException
    // comes out wrapped in a RuntimeException.
    return when {
        t is IOException && retryCount < 3 -> retryCount
        t is NoInternetException -> throw Exceptions.propagate(t)
        t is retrofit2.HttpException && t.code() < 500 -> throw Exceptions.propagate(t)
        retryCount >= 3 -> throw Exceptions.propagate(t)
        else -> retryCount
    }
}

val retryPredicate: BiFunction<Throwable, Int, Int>
    get() = BiFunction { throwable, retryCount ->
        shouldRetry(throwable, retryCount)
    }

/** Passes an item only once no other has followed it for 300 ms, as for repeated taps. */
fun <T> Observable<T>.debounce(): Observable<T> = debounce(300L, TimeUnit.MILLISECONDS)
