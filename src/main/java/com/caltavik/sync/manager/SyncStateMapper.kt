package com.caltavik.sync.manager

import com.caltavik.android.core.beans.error.ErrorResponse
import exceptions.SyncException
import androidx.work.WorkInfo

fun WorkInfo.toSyncState(): SyncManager.SyncState = mapToSyncState()

private fun WorkInfo.mapToSyncState(): SyncManager.SyncState {
    // This when is exhaustive over WorkInfo.State, so adding a constant breaks compilation here.
    return when (this.state) {
        // Queued work is reported as Running; callers see no separate pending state.
        WorkInfo.State.ENQUEUED,
        WorkInfo.State.RUNNING -> SyncManager.SyncState.Running

        // Blocked work has not run yet and, like queued work, is reported as Running.
        WorkInfo.State.BLOCKED -> SyncManager.SyncState.Running

        WorkInfo.State.FAILED -> {
            val errorData = this.outputData
            SyncManager.SyncState.Failed(
                SyncException(
                    ErrorResponse.fromMap(
                        errorData.keyValueMap
                    )
                )
            )
        }

        WorkInfo.State.SUCCEEDED -> SyncManager.SyncState.Succeeded
        WorkInfo.State.CANCELLED -> SyncManager.SyncState.Cancelled
    }
}
