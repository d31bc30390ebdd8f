/*
 * Deprecated content-screen variant of the error mapping. The ErrorResponse form returns any
 * generic state other than UnexpectedErrorNoDataIcon; otherwise its when holds only an else
 * branch, so every response ends with the same result that toGenericError gives.
 */
package com.caltavik.android.exceptions

import app.error.state.ErrorMessage
import app.error.state.UnexpectedErrorNoDataIcon
import app.util2.ErrorMapper
import com.caltavik.android.core.beans.error.ErrorResponse
import com.caltavik.android.exceptions.core.transformThrowable

@Deprecated(
    message = "Use toError extension method",
    replaceWith = ReplaceWith(expression = "toError")
)
fun Throwable.toContentError(): ErrorMessage {
    // Same normalise-then-convert path as toError, before the code lookup.
    val transformed = transformThrowable(this)
    return ErrorMapper.instance.toErrorResponse(transformed).toContentError()
}

@Deprecated(
    message = "Use toError extension method",
    replaceWith = ReplaceWith(expression = "toError")
)
fun ErrorResponse.toContentError(): ErrorMessage {
    val defaultError = UnexpectedErrorNoDataIcon
    val errorMessage = toGenericError()

    if (errorMessage != UnexpectedErrorNoDataIcon) return errorMessage
    return when (errorCode) {
        else -> defaultError
    }
}
