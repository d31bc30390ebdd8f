/*
 * Arrow Option helpers that wrap a value in Some and test for Some.
 */
package optional

import arrow.core.Option
import arrow.core.Some

/** A present value. */
fun <T> Option.Companion.of(value: T): Option<T> = Some(value)

fun <T> Option<T>.isPresent(): Boolean = isSome()
