/*
 * Fetches an entity summary first through an EntitySummarySync precursor and enqueues nothing of
 * its own. getSessionRequesters turns the latest session number from the stored summaries into one
 * SessionDetailsRequester per session, each applying its own lock and deactivation check.
 */
package app.sync.tasks

import app.data.coaching.CoachingSummaryRepository
import com.caltavik.android.core.sync.FetchEvent
import com.caltavik.sync.manager.SyncManager
import com.caltavik.sync.service.beans.SyncRequest
import app.sync.data.ContentRepository
import app.entity2.EntityVersionedDataDao

/**
 * Fetches the entity summary for an entity learner first, then provides session detail
 * requesters for every session up to the latest one.
 */
class SessionsForEntityLearnerRequester(
    syncRepository: ContentRepository, syncManager: SyncManager,
    fetchEvent: FetchEvent, private val coachingMissionEntitySummaryDao: CoachingSummaryRepository,
    private val entityMetaDao: EntityVersionedDataDao, requestTag: String?
) : SyncRequester(syncRepository, syncManager, fetchEvent, requestTag) {

    /**
     * execute() in SyncRequester does not call this, so the returned requesters run only when a
     * caller executes them. Only the first summary found is used; example: latest session 3 gives
     * requesters for sessions 1, 2 and 3, while no summary, or a number below 1, gives an empty
     * list.
     */
    override fun getSessionRequesters(): List<SyncRequester> {
        val fe = fetchEvent as FetchEvent.SessionsForEntityLearner
        val latestSessionNo = coachingMissionEntitySummaryDao.findSummaries(
            fe.entityId, fe.learnerId
        ).firstOrNull()?.sessionNo
        return if (latestSessionNo != null) {
            val requesters = arrayListOf<SyncRequester>()
            for (i in 1..latestSessionNo) {
                requesters.add(
                    SessionDetailsRequester(
                        syncRepository, syncManager,
                        FetchEvent.SessionDetails(fe.entityId, fe.learnerId, i, syncPriority = fetchEvent.syncPriority), entityMetaDao, requestTag
                    )
                )
            }
            requesters
        } else emptyList()
    }

    override fun buildSyncRequests(): List<SyncRequest> {
        return emptyList()
    }

    /**
     * Both this and getSessionRequesters cast fetchEvent, so this requester must be built with a
     * SessionsForEntityLearner event.
     */
    override fun getPrecursors(): List<SyncRequester> {
        val fe = fetchEvent as FetchEvent.SessionsForEntityLearner
        val entitySummaryFetchEvent = FetchEvent.EntitySummary(
            fe.entityId, fe.learnerId, syncPriority = fetchEvent.syncPriority
        )
        return arrayListOf(
            EntitySummarySync(
                syncRepository, syncManager,
                entitySummaryFetchEvent, requestTag
            )
        )
    }
}
