package app.result

import arrow.core.Option
import io.reactivex.Observable

/**
 * Passes on the values of the non-empty options and skips the empty ones.
 */
fun <T : Any> Observable<Option<T>>.unwrapOptional(): Observable<T> =
    concatMap { option -> option.fold({ Observable.empty() }, { Observable.just(it) }) }
