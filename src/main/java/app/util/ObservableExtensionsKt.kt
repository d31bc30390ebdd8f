package app.util

import ie.h_2
import t60.v_2

/**
 * Calls Q0 with 1L on the result of b(), inside the lambda given to v_2.u.
 */
fun <T> h_2<T>.asSingle(): v_2<T> = v_2.u<T> { b().Q0(1L) }
