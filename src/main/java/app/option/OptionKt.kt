package app.option

import u6.g_2
import u6.h_2
import u6.k_2

fun <T : Any> h_2<T>.unwrapOrThrow() = when(this){
    is g_2 -> throw RuntimeException("Option does not have a value")
    is k_2 -> f()
}

/**
 * Only the first element is kept; an empty list passes null instead.
 */
fun <T : Any> List<T>.toOption(): h_2<T> = h_2.a.a(firstOrNull())
