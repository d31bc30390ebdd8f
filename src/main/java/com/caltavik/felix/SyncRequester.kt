/*
 * Contract for running a sync for a user in one SyncType direction, giving either a FelixError or
 * a result of type R, with failures also passed to onError as a message and error code.
 */
package com.caltavik.felix

import com.caltavik.felix.beans.error.ErrorCodes
import com.caltavik.felix.beans.exceptions.FelixError
import kotlin.coroutines.CoroutineContext
import arrow.core.Either

interface SyncRequester<R> {
    suspend fun execute(
        userId: String,
        syncType: SyncType,
        onError: (errorMessage: String, errorCode: ErrorCodes) -> Unit
    ): Either<FelixError, R>

    val coroutineContext: CoroutineContext

    val onTaskCreated: (TaskWrapper) -> Unit
}
