/*
 * Builds a single sync request that copies every field of an EmbedWelbeTraAll event into a fresh
 * event, keeping the same priority and tag.
 */
package app.sync.tasks

import app.sync.data.ContentRepository
import com.caltavik.android.core.sync.FetchEvent
import com.caltavik.sync.manager.SyncManager
import com.caltavik.sync.service.beans.SyncRequest

class EmbedWelbeTraSync(syncRepository: ContentRepository, syncManager: SyncManager, fetchEvent: FetchEvent,
                              requestTag: String?) : SyncRequester(syncRepository, syncManager, fetchEvent, requestTag) {

    override fun buildSyncRequests(): List<SyncRequest> {
        // The cast throws ClassCastException if the requester was given any other FetchEvent type.
        val embedEvent = fetchEvent as FetchEvent.EmbedWelbeTraAll
        return arrayListOf(SyncRequest(FetchEvent.EmbedWelbeTraAll(embedEvent.welbeTraId, embedEvent.entityId, embedEvent.entityVersion,
                embedEvent.syncPriority, embedEvent.time),
                oldMission = false, syncPriority = embedEvent.syncPriority, tag = requestTag))
    }
}
