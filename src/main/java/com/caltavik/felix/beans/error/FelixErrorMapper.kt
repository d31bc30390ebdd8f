/*
 * Converts any Throwable into a FelixError, choosing the code from the Apollo exception class and,
 * for HTTP failures, from the status code. Parse and network failures get a Framework type with a
 * fixed message. The four mapped HTTP statuses get a Network type carrying the response trace id.
 * The caller's type is used only for other HTTP statuses and for non-Apollo throwables.
 */
package com.caltavik.felix.beans.error

import com.caltavik.felix.beans.exceptions.ErrorType
import com.caltavik.felix.beans.exceptions.FelixError
import com.caltavik.felix.core.logging.Logger
import com.apollographql.apollo3.exception.ApolloHttpException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.apollographql.apollo3.exception.ApolloParseException

fun Throwable.toFelixError(type: ErrorType): FelixError = when (this) {
    is ApolloParseException -> FelixError(ErrorCodes.DATA_PARSING_ERROR, cause = this, type = ErrorType.Framework("Unable to parse apollo response"))
    is ApolloNetworkException -> FelixError(ErrorCodes.UNABLE_TO_REACH_SERVER, cause = this, type = ErrorType.Framework("Unable to connect to internet"))
    is ApolloHttpException -> {
        // The header name is compared ignoring case. When the header is absent, the trace id becomes
        // "Unknown".
        val traceId = headers.find { it.name.equals(TRACE_KEY, ignoreCase = true) }
        val type1 = ErrorType.Network(traceId?.value ?: "Unknown")

        // Only 401, 503, 403 and 404 get the Network type; any other status, such as 500 or 400,
        // is logged and becomes INTERNAL_SERVER_ERROR with the caller's type.
        when (statusCode) {
            401 -> FelixError(ErrorCodes.INVALID_AUTHENTICATION, cause = this, type = type1)
            503 -> FelixError(ErrorCodes.APP_DOWN, type = type1, cause = this)
            403 -> FelixError(ErrorCodes.ACCESS_DENIED, cause = this, type = type1)
            404 -> FelixError(ErrorCodes.INVALID_REQUEST, cause = this, type = type1)
            else -> {
                Logger.e("GQLApi", "${message}}, ${statusCode}")
                FelixError(ErrorCodes.INTERNAL_SERVER_ERROR, cause = this, type = type)
            }
        }
    }
    else -> FelixError(ErrorCodes.UNKNOWN, cause = this, type = type)
}

/**
 * The response header name used to read the trace id.
 */
private const val TRACE_KEY = "x-request-id"
