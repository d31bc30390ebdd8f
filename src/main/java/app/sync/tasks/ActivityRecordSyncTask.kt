/*
 * Builds the sync work for one learner's activity records in one entity. getPrecursors yields one
 * session-details requester per session recorded in the stored summary, and buildSyncRequests
 * yields one single-record fetch per stored activity that has a record id. Both methods require
 * fetchEvent to be a FetchEvent.ActivityRecord and pass its priority along.
 */
package app.sync.tasks

import app.database.coaching.UserActivityDao
import app.data.coaching.CoachingSummaryRepository
import app.entity2.EntityVersionedDataDao
import app.sync.data.ContentRepository
import com.caltavik.android.core.sync.FetchEvent
import com.caltavik.sync.manager.SyncManager
import com.caltavik.sync.service.beans.SyncRequest

/**
 * Syncs the session details and activity records of one learner for one entity.
 * */
internal class ActivityRecordSyncTask(
    syncRepository: ContentRepository,
    private val userActivityDao: UserActivityDao,
    private val entityMetaDao: EntityVersionedDataDao,
    syncManager: SyncManager,
    fetchEvent: FetchEvent,
    private val coachingMissionEntitySummaryDao: CoachingSummaryRepository,
    requestTag: String,
) : SyncRequester(syncRepository, syncManager, fetchEvent, requestTag) {

    override fun getPrecursors(): List<SyncRequester> {
        // The cast throws if fetchEvent is another event type; after it, learnerId is read without
        // a second cast.
        val summaries = coachingMissionEntitySummaryDao.findSummaries(
            (fetchEvent as FetchEvent.ActivityRecord).entityId,
            fetchEvent.learnerId
        )
        return if (summaries.isNotEmpty()) {
            // Only the first summary counts, and its sessionNo N gives sessions 1 through N:
            // sessionNo 3 yields requesters for sessions 1, 2 and 3, and 0 yields none.
            val entitySummary = summaries.first()
            (1..entitySummary.sessionNo).map { sessionNo ->
                SessionDetailsRequester(
                    syncRepository,
                    syncManager,
                    FetchEvent.SessionDetails(
                        (fetchEvent as FetchEvent.ActivityRecord).entityId,
                        (fetchEvent as FetchEvent.ActivityRecord).learnerId,
                        sessionNo,
                        syncPriority = fetchEvent.syncPriority
                    ),
                    entityMetaDao,
                    requestTag
                )
            }
        } else {
            // With no stored summary for this entity and learner, there are no precursors.
            emptyList()
        }
    }

    override fun buildSyncRequests(): List<SyncRequest> {
        return userActivityDao.getUserActivities(
            (fetchEvent as FetchEvent.ActivityRecord).entityId,
            fetchEvent.learnerId,
        ).filter {
            // Dropping activities without a record id is what keeps the later !! from throwing.
            it.activityRecordId != null
        }.map {
            // Blocks the calling thread, once per activity, until the lookup emits its first
            // value, which is then sent as the playable object id.
            val playableObjectId = entityMetaDao.getEntityTitle(
                it.entityId,
                it.entityVersion
            ).blockingFirst()
            SyncRequest(
                FetchEvent.ActivityRecordSingle(
                    it.entityId,
                    it.userId,
                    it.activityRecordId!!,
                    playableObjectId,
                    syncPriority = fetchEvent.syncPriority
                ),
                syncPriority = fetchEvent.syncPriority,
                tag = requestTag
            )
        }
    }
}
