/*
 * Arrow Option helpers: unwrapOrThrow raises RuntimeException on None, and toOption wraps a list's
 * first element, giving None when the list is empty.
 */
package app.option

import arrow.core.None
import arrow.core.Option
import arrow.core.Some

fun <T : Any> Option<T>.unwrapOrThrow() = when(this){
    is None -> throw RuntimeException("Option does not have a value")
    is Some -> value
}

fun <T : Any> List<T>.toOption(): Option<T> = Option.fromNullable(firstOrNull())
