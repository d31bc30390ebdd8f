package com.caltavik.felix

import com.caltavik.felix.beans.error.ErrorCodes
import com.caltavik.felix.beans.exceptions.FelixError
import kotlin.coroutines.CoroutineContext
import u6.a_2

interface SyncRequester<R> {
    /**
     * Failures may also reach onError as a message with an ErrorCodes value.
     */
    suspend fun execute(
        userId: String,
        syncType: SyncType,
        onError: (errorMessage: String, errorCode: ErrorCodes) -> Unit
    ): a_2<FelixError, R>

    val coroutineContext: CoroutineContext

    val onTaskCreated: (TaskWrapper) -> Unit
}
