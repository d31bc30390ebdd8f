/*
 * Normalises a Throwable with transformThrowable and converts it to an ErrorResponse through the
 * shared ErrorMapper, without mapping it to a UI state.
 */
package com.caltavik.android.exceptions.core

import app.util2.ErrorMapper
import com.caltavik.android.core.beans.error.ErrorResponse

fun Throwable.toErrorResponse(): ErrorResponse {
    val transformed = transformThrowable(this)
    return ErrorMapper.instance.toErrorResponse(transformed)
}
