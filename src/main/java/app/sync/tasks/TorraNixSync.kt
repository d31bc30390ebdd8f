/*
 * Requests the full TorraNixAll data set at the incoming event's priority. It then fans out one
 * TorraNixTagsSync for each category id currently held in torraNixDao.
 */
package app.sync.tasks

import app.entity2.TorraNixDao
import app.sync.data.ContentRepository
import com.caltavik.android.core.sync.FetchEvent
import com.caltavik.sync.manager.SyncManager
import com.caltavik.sync.service.beans.SyncRequest

class TorraNixSync(syncRepository: ContentRepository, syncManager: SyncManager, fetchEvent: FetchEvent,
                           requestTag: String?, private val torraNixDao: TorraNixDao
): SyncRequester(syncRepository, syncManager, fetchEvent, requestTag) {

    override fun getSessionRequesters(): List<SyncRequester> {
        // Category ids are read from the local table at call time, and an empty table yields no
        // follow-up requesters.
        return torraNixDao.getCategoryIds().map {
            TorraNixTagsSync(syncRepository, syncManager,
                    FetchEvent.TorraNixTags(it, fetchEvent.syncPriority), requestTag)
        }
    }

    override fun buildSyncRequests(): List<SyncRequest> {
        return arrayListOf(SyncRequest(FetchEvent.TorraNixAll(fetchEvent.syncPriority),
                oldMission = false, syncPriority = fetchEvent.syncPriority, tag = requestTag))
    }
}
