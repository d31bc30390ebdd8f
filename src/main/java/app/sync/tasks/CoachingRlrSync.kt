/*
 * Turns a fetch event into latest-content sync requests. These cover either one named entity or
 * every mission row stored in rlrDao. The requester also declares an RlrDetailsSyncTask built from
 * the same event as its precursor.
 */
package app.sync.tasks

import app.entity2.CoachingMissionDao
import logging.Logger2
import app.sync.data.ContentRepository
import com.caltavik.android.core.sync.FetchEvent
import com.caltavik.sync.manager.SyncManager
import com.caltavik.sync.service.beans.SyncRequest

class CoachingRlrSync(syncRepository: ContentRepository, private val rlrDao: CoachingMissionDao, syncManager: SyncManager,
                      fetchEvent: FetchEvent, requestTag: String?): SyncRequester(syncRepository, syncManager, fetchEvent, requestTag) {

    override fun buildSyncRequests(): List<SyncRequest> {
        val syncRequests: List<SyncRequest>
        // A non-blank entityId targets that single entity. A blank id, or any other event type,
        // falls through to one request per stored mission, so an empty table yields an empty list.
        if (fetchEvent is FetchEvent.EntityLatest && !(fetchEvent as FetchEvent.EntityLatest).entityId.isBlank()) {
            Logger2.log("SyncTag SyncRequestObjects START ${fetchEvent.type}")
            // The rebuilt event carries an empty second argument, the same as in the per-mission
            // branch.
            syncRequests = arrayListOf(SyncRequest(FetchEvent.EntityLatest((fetchEvent as FetchEvent.EntityLatest).entityId, "", fetchEvent.syncPriority),
                    oldMission = false, syncPriority = fetchEvent.syncPriority, tag = requestTag))
            Logger2.log("SyncTag SyncRequestObjects END ${fetchEvent.type}")
        } else {
            syncRequests = rlrDao.getAllMissions().map { rlr -> SyncRequest(FetchEvent.EntityLatest(rlr.entityId, "",
                    fetchEvent.syncPriority), oldMission = false, syncPriority = fetchEvent.syncPriority, tag = requestTag) }
            Logger2.log("SyncTag SyncRequestObjects END ${fetchEvent.type}")
        }
        return syncRequests
    }

    override fun getPrecursors(): ArrayList<RlrDetailsSyncTask> {
        return arrayListOf(RlrDetailsSyncTask(syncRepository, syncManager,
                fetchEvent, requestTag))
    }
}
