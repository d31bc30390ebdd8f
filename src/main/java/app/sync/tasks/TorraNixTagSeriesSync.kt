/*
 * Rebuilds a TorraNixTagSeries event from the incoming event's tagID and priority and sends it as
 * one sync request.
 */
package app.sync.tasks

import app.sync.data.ContentRepository
import com.caltavik.android.core.sync.FetchEvent
import com.caltavik.sync.manager.SyncManager
import com.caltavik.sync.service.beans.SyncRequest

class TorraNixTagSeriesSync(syncRepository: ContentRepository, syncManager: SyncManager, fetchEvent: FetchEvent,
                                    requestTag: String?): SyncRequester(syncRepository, syncManager, fetchEvent, requestTag) {

    override fun buildSyncRequests(): List<SyncRequest> {
        // Only tagID and priority are carried over, and the cast throws ClassCastException for any
        // other event type.
        return arrayListOf(SyncRequest(FetchEvent.TorraNixTagSeries((fetchEvent as FetchEvent.TorraNixTagSeries)
                .tagID, syncPriority = fetchEvent.syncPriority), oldMission = false, syncPriority = fetchEvent.syncPriority, tag = requestTag))
    }
}
