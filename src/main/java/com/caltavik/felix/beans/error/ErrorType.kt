/*
 * Lists the three logging categories that ErrorCodes.getErrorType assigns.
 */
package com.caltavik.felix.beans.error

enum class ErrorType {
    EXPECTED,
    UNEXPECTED,
    DO_NOT_LOG,
}
