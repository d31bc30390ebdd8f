/*
 * Wraps an API outcome: Success holds typed data, and Error holds the throwable plus an optional
 * parsed ErrorResponse.
 */
package com.caltavik.android.core.beans

import com.caltavik.android.core.beans.error.ErrorResponse

sealed class ApiResponse {
    val isError: Boolean get() = this is Error
    data class Success<T>(val data: T) : ApiResponse()
    data class Error(
        val throwable: Throwable,
        val errorResponse: ErrorResponse? = null
    ) : ApiResponse()
}
