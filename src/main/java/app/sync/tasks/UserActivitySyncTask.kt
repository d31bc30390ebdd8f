/*
 * Builds sync work for the activity records of every stored user activity, not just one entity or
 * learner. getPrecursors returns an RLR details task followed by one session-details requester per
 * stored summary with a positive session number. buildSyncRequests issues one single-record fetch
 * per activity that has a record id. Neither method casts fetchEvent; only its priority is used.
 */
package app.sync.tasks

import app.database.coaching.UserActivityDao
import app.data.coaching.CoachingSummaryRepository
import app.entity2.CoachingMissionDao
import app.entity2.EntityVersionedDataDao
import app.sync.data.ContentRepository
import com.caltavik.android.core.sync.FetchEvent
import com.caltavik.sync.manager.SyncManager
import com.caltavik.sync.service.beans.SyncRequest

internal class UserActivitySyncTask(
    syncRepository: ContentRepository,
    private val userActivityDao: UserActivityDao,
    private val rlrDao: CoachingMissionDao,
    private val entityMetaDao: EntityVersionedDataDao,
    syncManager: SyncManager,
    fetchEvent: FetchEvent,
    private val coachingMissionEntitySummaryDao: CoachingSummaryRepository,
    requestTag: String,
) : SyncRequester(syncRepository, syncManager, fetchEvent, requestTag) {

    override fun getPrecursors(): List<SyncRequester> {
        // The RLR details task comes first in the list, and apply then appends the session
        // requesters after it.
        return arrayListOf<SyncRequester>(
            RlrDetailsSyncTask(
                syncRepository,
                syncManager,
                FetchEvent.RLRDetails(syncPriority = fetchEvent.syncPriority),
                requestTag
            )
        ).apply {
            addAll(
                coachingMissionEntitySummaryDao.getAllSummaries().filter {
                    // Each summary requests only its own sessionNo, not sessions 1 through
                    // sessionNo, and summaries at 0 or below are skipped. For example, sessionNo 3
                    // yields a single requester for session 3.
                    it.sessionNo > 0
                }.map {
                    SessionDetailsRequester(
                        syncRepository,
                        syncManager,
                        FetchEvent.SessionDetails(
                            it.entityId,
                            it.userId,
                            it.sessionNo,
                            syncPriority = fetchEvent.syncPriority
                        ),
                        entityMetaDao,
                        requestTag
                    )
                }
            )
        }
    }

    override fun buildSyncRequests(): List<SyncRequest> {
        return userActivityDao.getAllUserActivities()
            .filter { it.activityRecordId != null }
            .map {
                // blockingFirst waits on the calling thread for the lookup's first value, once per
                // activity, and that value is sent as the playable object id.
                val playableObjectId = entityMetaDao.getEntityTitle(
                    it.entityId,
                    it.entityVersion
                ).blockingFirst()
                // The !! does not throw here because activities without a record id were filtered
                // out above.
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
