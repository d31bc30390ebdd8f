package app.result

import arrow.core.Option
import arrow.core.Some
import io.reactivex.Flowable

/**
 * Wraps every value in a non-empty option, as the Observable form of toOptional does.
 */
fun <T : Any> Flowable<T>.toOptional(): Flowable<Option<T>> = map { Some(it) }
