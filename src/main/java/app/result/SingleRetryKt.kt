/*
 * Turns a Single's value or error into a Result, and retries failed Singles with exponential
 * backoff while retryPredicate decides, for each error, whether to retry or stop.
 */
package app.result

import com.caltavik.android.core.beans.Result
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.functions.Function
import java.util.concurrent.TimeUnit
import kotlin.math.pow

private val singleRetryDelay = Function<Int, Flowable<Long>> { backoffDelay(it) }

// Exponential backoff: waits 2^retryCount seconds.
private fun backoffDelay(retryCount: Int): Flowable<Long> {
    // Attempts 1, 2 and 3 wait 2, 4 and 8 seconds.
    return Flowable.timer(2.0.pow(retryCount).toLong(), TimeUnit.SECONDS)
}

fun <T : Any> Single<T>.mapToResult(): Single<Result<T>> {
    return map { data: T -> data.asSuccessResult() }.onErrorReturn { error -> error.asErrorResult() }
}

/**
 * Unlike mapToResult, T has no Any bound, so nullable types are accepted.
 */
fun <T> Single<T>.mapToResultOrError(): Single<Result<T>> {
    return map { data: T -> data.asSuccessResult() }.onErrorReturn { error -> error.asErrorResult() }
}

fun <T : Any> Single<T>.retryThreeTimes(): Single<T> {
    return retryWith(singleRetryDelay, 3)
}

/**
 * Both functions compile to a static retryThreeTimes(Single), so this one needs its own JVM name.
 */
@JvmName("retryThreeTimesOf")
fun <T : Any> retryThreeTimes(single: Single<T>): Single<T> = single.retryThreeTimes()

/**
 * Each error is zipped with the next number from 1 to count; with retryThreeTimes, the first two
 * errors retry after 2 and 4 seconds, and at the third retryPredicate rethrows.
 */
fun <T> Single<T>.retryWith(function: Function<Int, Flowable<Long>>, count: Int): Single<T> {
    return retryWhen { errors: Flowable<Throwable> ->
        errors
            .zipWith(Flowable.range(1, count), retryPredicate)
            .flatMap(function)
    }
}
