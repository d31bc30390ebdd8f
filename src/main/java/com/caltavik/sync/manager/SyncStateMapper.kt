package com.caltavik.sync.manager

import com.caltavik.android.core.beans.error.ErrorResponse
import exceptions.SyncException
import androidx.work.WorkInfo

fun WorkInfo.toSyncState(): SyncManager.SyncState = mapToSyncState()

private fun WorkInfo.mapToSyncState(): SyncManager.SyncState {
    // This when is exhaustive over w_2.a_2, so adding a constant breaks compilation here.
    return when (this.b()) {
        // Queued work is reported as Running; callers see no separate pending state.
        WorkInfo.a_2.ENQUEUED,
        WorkInfo.a_2.RUNNING -> SyncManager.SyncState.Running

        // A BLOCKED state becomes Failed with a message-less IllegalStateException.
        WorkInfo.a_2.BLOCKED -> SyncManager.SyncState.Failed(IllegalStateException())

        WorkInfo.a_2.FAILED -> {
            val errorData = this.a()
            SyncManager.SyncState.Failed(
                SyncException(
                    ErrorResponse.fromMap(
                        errorData.keyValueMap
                    )
                )
            )
        }

        WorkInfo.a_2.SUCCEEDED -> SyncManager.SyncState.Succeeded
        WorkInfo.a_2.CANCELLED -> SyncManager.SyncState.Cancelled
    }
}
