/*
 * Sends a single RLR details request and has no precursors. Only the sync priority is copied from
 * fetchEvent, so the event's type and other fields are ignored, and a null requestTag is passed
 * through unchanged.
 */
package app.sync.tasks

import app.sync.data.ContentRepository
import com.caltavik.android.core.sync.FetchEvent
import com.caltavik.sync.manager.SyncManager
import com.caltavik.sync.service.beans.SyncRequest

class RlrDetailsSyncTask(
    syncRepository: ContentRepository,
    syncManager: SyncManager,
    fetchEvent: FetchEvent,
    requestTag: String?,
) : SyncRequester(
    syncRepository, syncManager, fetchEvent, requestTag
) {
    override fun getPrecursors(): ArrayList<SyncRequester> {
        return arrayListOf<SyncRequester>()
    }

    override fun buildSyncRequests(): List<SyncRequest> {
        return arrayListOf(
            SyncRequest(
                FetchEvent.RLRDetails(syncPriority = fetchEvent.syncPriority),
                syncPriority = fetchEvent.syncPriority,
                tag = requestTag
            )
        )
    }
}
