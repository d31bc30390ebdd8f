/*
 * Rebuilds a TorraNixTags event from the incoming event's categoryId and priority and sends it as
 * one sync request. TorraNixSync creates one of these for each stored category.
 */
package app.sync.tasks

import app.sync.data.ContentRepository
import com.caltavik.android.core.sync.FetchEvent
import com.caltavik.sync.manager.SyncManager
import com.caltavik.sync.service.beans.SyncRequest

class TorraNixTagsSync(syncRepository: ContentRepository, syncManager: SyncManager, fetchEvent: FetchEvent,
                               requestTag: String?): SyncRequester(syncRepository, syncManager, fetchEvent, requestTag) {

    override fun buildSyncRequests(): List<SyncRequest> {
        // Any event other than TorraNixTags fails the cast.
        return arrayListOf(SyncRequest(FetchEvent.TorraNixTags((fetchEvent as FetchEvent.TorraNixTags).categoryId,
                syncPriority = fetchEvent.syncPriority),
                oldMission = false, syncPriority = fetchEvent.syncPriority, tag = requestTag))
    }
}
