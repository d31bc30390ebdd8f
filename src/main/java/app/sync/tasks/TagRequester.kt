/*
 * Enqueues a single Tags sync request, with no precursors.
 */
package app.sync.tasks

import com.caltavik.android.core.sync.FetchEvent
import com.caltavik.sync.manager.SyncManager
import com.caltavik.sync.service.beans.SyncRequest
import app.sync.data.ContentRepository

class TagRequester(
    syncRepository: ContentRepository,
    syncManager: SyncManager,
    fetchEvent: FetchEvent, requestTag: String?
) : SyncRequester(syncRepository, syncManager, fetchEvent, requestTag) {

    /**
     * The incoming fetchEvent only provides the sync priority; the request always carries a new
     * Tags event, whatever event type the requester was built with.
     */
    override fun buildSyncRequests(): List<SyncRequest> {
        val syncRequests = arrayListOf<SyncRequest>()
        syncRequests.add(
            SyncRequest(
                FetchEvent.Tags(FetchEvent.EventType.Tags, fetchEvent.syncPriority),
                syncPriority = fetchEvent.syncPriority, tag = requestTag
            )
        )

        return syncRequests
    }
}
