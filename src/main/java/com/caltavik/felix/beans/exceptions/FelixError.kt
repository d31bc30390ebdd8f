/*
 * Application-wide runtime exception that pairs an error code and an error type with an optional
 * message, cause and arbitrary payload.
 */
package com.caltavik.felix.beans.exceptions

import com.caltavik.felix.beans.error.ErrorCodes

class FelixError(
    val code: ErrorCodes,
    override val message: String? = null,
    override val cause: Throwable? = null,
    val type: ErrorType,
    val data: Any? = null
) :
    RuntimeException() {
    /**
     * Reports the cause's message rather than this error's own message, so a null cause prints
     * "null".
     */
    override fun toString(): String {
        return "Error code -$code and exception ${cause?.message}"
    }
}
