/*
 * Builds session-detail sync requests for entity and user pairs that have a mission RLR.
 * buildSyncRequests merges reviewer and entity summaries into SessionDetailsQuery rows. It narrows
 * them by RLR state and type, user state, entity lock and pending reviews, then asks for the
 * latest session and the one before it. getPrecursors supplies an RLR-details task, whose
 * Completable the base class subscribes before these requests are enqueued.
 */
package app.sync.tasks

import app.data.coaching.CoachingSummaryRepository
import com.caltavik.android.core.sync.FetchEvent
import com.caltavik.sync.manager.SyncManager
import com.caltavik.sync.service.beans.SyncRequest
import app.database.dao.CoachingUserRepository
import app.sync.data.ContentRepository
import app.entity2.CoachingMissionDao
import app.entity2.EntityVersionedDataDao
import app.entity2.LearnerAccountDao
import app.coaching.review.CoachingMissionReviewerSummaryDao

/**
 * Schedules session detail sync requests for the latest sessions of active mission RLRs,
 * after the RLR details have been fetched.
 */

class MissionRlrSyncRequester(
    private val rlrDao: CoachingMissionDao,
    private val reviewerSummaryDao: CoachingMissionReviewerSummaryDao,
    private val entitySummaryDao: CoachingSummaryRepository,
    private val entityMetaDao: EntityVersionedDataDao,
    private val UserDao: CoachingUserRepository,
    private val learnerDao: LearnerAccountDao,
    syncRepository: ContentRepository, syncManager: SyncManager,
    fetchEvent: FetchEvent, requestTag: String?
) : SyncRequester(syncRepository, syncManager, fetchEvent, requestTag) {

    /**
     * Wraps one session in a SessionDetails event; the triggering event's priority is set on both
     * the event and the request, so the two always match.
     */
    private fun buildSyncRequest(
        entityId: String,
        userId: String,
        sessionNo: Int
    ): SyncRequest {
        return SyncRequest(
            FetchEvent.SessionDetails(entityId, userId, sessionNo, syncPriority = fetchEvent.syncPriority),
            syncPriority = fetchEvent.syncPriority,
            tag = requestTag
        )
    }

    /**
     * Reads the learner account on each call and blocks the thread until it arrives; the pair
     * counts as having an RLR when at least one review is pending for that learner and entity.
     */
    private fun hasRlrForLearner(entityId: String): Boolean {
        val learnerId = learnerDao.observeLearnerAccount().blockingGet().learnerId
        return rlrDao.countPendingReviews(learnerId, entityId) > 0
    }

    override fun buildSyncRequests(): List<SyncRequest> {
        val reviewerSummaries =
            reviewerSummaryDao.getAllReviewerSummaries().map {
                SessionDetailsQuery(
                    it.entityId,
                    it.userId,
                    it.sessionNo
                )
            }

        // Only entity summaries decide which pairs exist: a reviewer summary whose entity and user
        // match no entity summary is dropped by the merge below.
        val entitySummaries =
            entitySummaryDao.getAllSummaries().map {
                SessionDetailsQuery(
                    it.entityId,
                    it.userId,
                    it.sessionNo
                )
            }

        // Falls back to the entity summary when no reviewer summary matches its entity and user
        val entitySessionInfo = entitySummaries.flatMap { summary ->
            reviewerSummaries.filter { it.entityId == summary.entityId && it.userId == summary.userId }.takeIf { it.isNotEmpty() } ?: listOf(
                summary
            )
        }
        // Keeps RLRs whose state is not deactivated, including those with no state at all.
        val rlrs = rlrDao.getAllMissions().filter {
            it.entityState?.isDeactivated() == false || it.entityState?.isDeactivated() == null
        }
        // An RLR with no entity type is treated as not a mission and dropped.
        val missionFilteredRlrs = rlrs.filter { it.entityType?.isMission() ?: false }
        val userIds = entitySessionInfo.map { it.userId }
        // Only users the lookup returns and that are not marked DEACTIVATED survive; a user id
        // with no record is dropped too.
        val learnerIds = UserDao.findUsersByIds(userIds).filter { it.state.current != "DEACTIVATED" }
            .map { it.id }
        val entityIds = entitySessionInfo.map { it.entityId }
        val unlockedEntityIds = entityMetaDao.getEntityVosByIds(entityIds)
            .filter { !it.entityLocked }.map { it.id }

        // A locked entity still passes when the learner has a pending review; because of the
        // short-circuit, hasRlrForLearner and its blocking read run only for entities not in the
        // unlocked list.
        val filteredEntityData = entitySessionInfo.filter {
            unlockedEntityIds.contains(it.entityId) ||
            hasRlrForLearner(it.entityId)
        }
            .filter { learnerIds.contains(it.userId) }
        // Keeps a row only when a mission RLR exists for the same user and entity.
        val rlrEntityData = filteredEntityData.filter { sessionQuery ->
            missionFilteredRlrs.count { rlr ->
                rlr.userId == sessionQuery.userId && rlr.entityId == sessionQuery.entityId
            } > 0
        }
        // Requests the latest session and, if there is one, the session before it
        return rlrEntityData.filter { it.latestSessionNo > 0 }.flatMap { sessionQuery ->
            arrayListOf(
                buildSyncRequest(
                    sessionQuery.entityId,
                    sessionQuery.userId,
                    sessionQuery.latestSessionNo
                )
            ).also {
                // Example: latest session 3 yields requests for 3 and 2; latest 1 yields only 1; 0
                // was already filtered out above.
                if (sessionQuery.latestSessionNo > 1) {
                    it.add(
                        buildSyncRequest(
                            sessionQuery.entityId,
                            sessionQuery.userId,
                            sessionQuery.latestSessionNo - 1
                        )
                    )
                }
            }
        }
    }

    override fun getPrecursors(): ArrayList<RlrDetailsSyncTask> {
        return arrayListOf(
            RlrDetailsSyncTask(
                syncRepository,
                syncManager,
                FetchEvent.RLRDetails(syncPriority = fetchEvent.syncPriority),
                requestTag = requestTag
            )
        )
    }
}
