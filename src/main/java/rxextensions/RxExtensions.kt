package rxextensions

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

/** Delivers the stream's items on the main thread. */
fun <T> Observable<T>.applyMainScheduler(): Observable<T> = observeOn(AndroidSchedulers.mainThread())

/** Drops an event equal to the one before it, so a repeated state is handled once. */
fun <T> Observable<T>.distinctEvents(): Observable<T> = distinctUntilChanged()

/** Each item as a success; an error becomes one failure item, after which the stream completes. */
fun <T> Observable<T>.transformToTry(): Observable<Try<T>> =
    map { Try.success<T>(it) }.onErrorReturn { Try.failure<T>(it) }

/** The outcome of one step: its value, or the error it ended with. */
class Try<T> private constructor(private val value: T?, private val error: Throwable?) {
    fun isSuccess(): Boolean = error == null

    fun getError(): Throwable? = error

    /** The value of a success; throws for a failure. */
    @Suppress("UNCHECKED_CAST")
    fun getValue(): T = if (error == null) value as T else throw IllegalStateException("No value: the step failed", error)

    companion object {
        fun <T> success(value: T): Try<T> = Try(value, null)
        fun <T> failure(error: Throwable): Try<T> = Try(null, error)
    }
}
