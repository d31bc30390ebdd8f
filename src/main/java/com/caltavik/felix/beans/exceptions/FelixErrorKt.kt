/*
 * Factory functions that build errors with fixed codes, plus a check for codes that concern the
 * whole session rather than one screen.
 */
@file:JvmName("FelixErrorKt")

package com.caltavik.felix.beans.exceptions

import com.caltavik.felix.beans.error.ErrorCodes

/**
 * When no cause is given, a new IllegalStateException is made from the message, falling back to
 * "No internet" if the message is null.
 */
fun internetError(type: ErrorType = ErrorType.Framework("No internet connection"), message: String? = "No Internet", cause: Throwable? = null) = FelixError(
    code = ErrorCodes.INTERNET_NOT_AVAILABLE,
    message = message,
    cause = cause ?: IllegalStateException(message ?: "No internet"),
    type = type
)

/**
 * Uses the same cause fallback as the record lookup factory below, including its default text.
 */
fun invalidError(type: ErrorType, message: String? = null, cause: Throwable? = null) = FelixError(
    code = ErrorCodes.INVALID_REQUEST,
    message = message,
    cause = cause ?: IllegalStateException(message ?: "unable to find content"),
    type = type
)

fun noRecordError(type: ErrorType, message: String? = null, cause: Throwable? = null) = FelixError(
    code = ErrorCodes.NO_RECORD_FOUND,
    message = message,
    cause = cause ?: IllegalStateException(message ?: "unable to find content"),
    type = type
)

/**
 * The type is always a framework type labelled as a canceled coroutine, whatever the caller
 * passes.
 */
fun coroutineCancelled(message: String? = null, cause: Throwable? = null) = FelixError(
    code = ErrorCodes.COROUTINE_CANCELED,
    message = message,
    cause = cause ?: IllegalStateException(message ?: "unable to find content"),
    type = ErrorType.Framework("Coroutine canceled")
)

/**
 * True only for the expired refresh token, deactivated learner and deactivated user codes.
 */
val FelixError.isGlobalError: Boolean
    get() = when (code) {
        ErrorCodes.EXPIRED_REFRESH_TOKEN -> true
        ErrorCodes.DEACTIVATED_LEARNER -> true
        ErrorCodes.DEACTIVATED_USER -> true
        else -> false
    }
