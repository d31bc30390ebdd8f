package app.result

import arrow.core.Option
import io.reactivex.Flowable
import io.reactivex.Observable

/**
 * Passes on the values of the non-empty options and skips the empty ones.
 */
fun <T : Any> Observable<Option<T>>.unwrapOptional(): Observable<T> =
    concatMap { option -> option.fold({ Observable.empty() }, { Observable.just(it) }) }

/**
 * Wraps each value in an Option, so a stream of values becomes a stream of defined options.
 */
fun <T : Any> Flowable<T>.toOptional(): Flowable<Option<T>> = map { Option.fromNullable(it) }
