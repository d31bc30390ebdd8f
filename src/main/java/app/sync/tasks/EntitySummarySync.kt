/*
 * Forwards an EntitySummary fetch event unchanged as a single sync request, keeping its priority
 * and the requester's tag. The cast rejects any other event type with ClassCastException.
 */
package app.sync.tasks

import app.sync.data.ContentRepository
import com.caltavik.android.core.sync.FetchEvent
import com.caltavik.sync.manager.SyncManager
import com.caltavik.sync.service.beans.SyncRequest

class EntitySummarySync(syncRepository: ContentRepository, syncManager: SyncManager, fetchEvent: FetchEvent,
                        requestTag: String?): SyncRequester(syncRepository, syncManager, fetchEvent, requestTag) {

    override fun buildSyncRequests(): List<SyncRequest> {
        return arrayListOf(SyncRequest(fetchEvent as FetchEvent.EntitySummary,
                oldMission = false, syncPriority = fetchEvent.syncPriority, tag = requestTag))
    }
}
