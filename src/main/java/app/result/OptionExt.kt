package app.result

import arrow.core.Option
import arrow.core.Some
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Passes on the values of the non-empty options and skips the empty ones.
 */
fun <T : Any> Observable<Option<T>>.unwrapOptional(): Observable<T> =
    concatMap { option -> option.fold({ Observable.empty() }, { Observable.just(it) }) }

/**
 * Wraps every value in a non-empty option.
 */
fun <T : Any> Observable<T>.toOptional(): Observable<Option<T>> = map { Some(it) }

/**
 * Wraps the value in a non-empty option.
 */
fun <T : Any> Single<T>.toOptional(): Single<Option<T>> = map { Some(it) }
