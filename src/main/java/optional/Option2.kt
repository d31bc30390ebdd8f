package optional

import arrow.core.Option
import arrow.core.Some

/** The tree's optional value: arrow's Option. */
typealias Option2<T> = Option<T>

/** A present value. */
fun <T> Option.Companion.of(value: T): Option<T> = Some(value)

fun <T> Option<T>.isPresent(): Boolean = isSome()
