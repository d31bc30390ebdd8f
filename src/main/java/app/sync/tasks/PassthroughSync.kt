package app.sync.tasks

import app.sync.data.ContentRepository
import com.caltavik.android.core.sync.FetchEvent
import com.caltavik.sync.manager.SyncManager
import com.caltavik.sync.service.beans.SyncRequest

/**
 * This class passes on the input fetch event to the output sync request
 * Output sync requests will be the same as input fetch event
 */
class PassthroughSync(syncRepository: ContentRepository, syncManager: SyncManager, fetchEvent: FetchEvent,
                      requestTag: String?): SyncRequester(syncRepository, syncManager, fetchEvent, requestTag) {

    override fun buildSyncRequests(): List<SyncRequest> {
        // The incoming event object is forwarded unchanged, so the result always holds exactly one
        // request.
        return arrayListOf(SyncRequest(fetchEvent, oldMission = false, syncPriority = fetchEvent.syncPriority, tag = requestTag))
    }
}
