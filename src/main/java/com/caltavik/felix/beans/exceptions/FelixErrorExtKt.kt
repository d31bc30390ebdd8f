/*
 * Wraps any throwable as an unknown-code error of the given type.
 */
@file:JvmName("FelixErrorExtKt")

package com.caltavik.felix.beans.exceptions

import com.caltavik.felix.beans.error.ErrorCodes

fun Throwable.toFelixError(type: ErrorType) = FelixError(
    code = ErrorCodes.UNKNOWN,
    cause = this,
    type = type
)
