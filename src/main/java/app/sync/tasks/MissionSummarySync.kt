/*
 * Produces one EntitySummary sync request for each stored mission row whose entity type reports
 * itself as a mission. It also declares an RlrDetailsSyncTask on the same event as its precursor.
 */
package app.sync.tasks

import app.entity2.CoachingMissionDao
import app.sync.data.ContentRepository
import com.caltavik.android.core.sync.FetchEvent
import com.caltavik.sync.manager.SyncManager
import com.caltavik.sync.service.beans.SyncRequest

class MissionSummarySync(private val rlrDao: CoachingMissionDao, syncRepository: ContentRepository, syncManager: SyncManager,
                         fetchEvent: FetchEvent, requestTag: String?): SyncRequester(syncRepository, syncManager, fetchEvent, requestTag) {

    override fun buildSyncRequests(): List<SyncRequest> {
        // A null entityType compares as not equal to true, so rows without a type are dropped
        // rather than failing.
        return rlrDao.getAllMissions().filter { it.entityType?.isMission() == true }.map {
            SyncRequest(FetchEvent.EntitySummary(it.entityId, it.userId, syncPriority = fetchEvent.syncPriority),
                    oldMission = false, syncPriority = fetchEvent.syncPriority, tag = requestTag)
        }
    }

    override fun getPrecursors(): ArrayList<RlrDetailsSyncTask> {
        return arrayListOf(RlrDetailsSyncTask(syncRepository, syncManager,
                fetchEvent, requestTag))
    }
}
