package com.caltavik.sync.manager

import com.caltavik.android.core.beans.error.ErrorResponse
import exceptions.SyncException
import k6.w_2

fun w_2.toSyncState(): SyncManager.SyncState = mapToSyncState()

private fun w_2.mapToSyncState(): SyncManager.SyncState {
    // This when is exhaustive over w_2.a_2, so adding a constant breaks compilation here.
    return when (this.b()) {
        // Queued work is reported as Running; callers see no separate pending state.
        w_2.a_2.ENQUEUED,
        w_2.a_2.RUNNING -> SyncManager.SyncState.Running

        // A BLOCKED state becomes Failed with a message-less IllegalStateException.
        w_2.a_2.BLOCKED -> SyncManager.SyncState.Failed(IllegalStateException())

        w_2.a_2.FAILED -> {
            val errorData = this.a()
            SyncManager.SyncState.Failed(
                SyncException(
                    ErrorResponse.fromMap(
                        errorData.keyValueMap
                    )
                )
            )
        }

        w_2.a_2.SUCCEEDED -> SyncManager.SyncState.Succeeded
        w_2.a_2.CANCELLED -> SyncManager.SyncState.Cancelled
    }
}
