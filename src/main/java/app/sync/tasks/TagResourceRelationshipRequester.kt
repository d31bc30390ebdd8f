/*
 * Enqueues a single tag-resource-relationships sync request, with no precursors, logging when the
 * request list is built.
 */
package app.sync.tasks

import com.caltavik.android.core.sync.FetchEvent
import com.caltavik.sync.manager.SyncManager
import com.caltavik.sync.service.beans.SyncRequest
import app.sync.data.ContentRepository
import logging.Logger2

class TagResourceRelationshipRequester(
    syncRepository: ContentRepository,
    syncManager: SyncManager,
    fetchEvent: FetchEvent, requestTag: String?
) : SyncRequester(syncRepository, syncManager, fetchEvent, requestTag) {

    /**
     * Only the sync priority of the given fetchEvent is used; the request always carries a new
     * TagResourceRelationships event under this requester's tag.
     */
    override fun buildSyncRequests(): List<SyncRequest> {
        Logger2.log("tagTesting TagResourceRelationship started")
        val syncRequests = arrayListOf<SyncRequest>()
        syncRequests.add(
            SyncRequest(
                FetchEvent.TagResourceRelationships(FetchEvent.EventType.TagResourceRelationships, fetchEvent.syncPriority),
                syncPriority = fetchEvent.syncPriority, tag = requestTag
            )
        )

        return syncRequests
    }
}
