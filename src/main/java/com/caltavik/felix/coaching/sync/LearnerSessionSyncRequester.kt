/*
 * Syncs the learner coaching session dashboard by giving the parent CoachingSyncRequester the
 * pieces specific to learners: a remote fetch reference, a local state update keyed by sync time,
 * and a constant eval-params result. execute drives the flow. The inherited syncDashboardData runs
 * first, and only on success is its returned value stored locally as the received-review session
 * count.
 */
package com.caltavik.felix.coaching.sync

import arrow.core.Either
import arrow.core.flatMap
import com.caltavik.felix.SyncModuleType
import com.caltavik.felix.SyncType
import com.caltavik.felix.TaskWrapper
import com.caltavik.felix.beans.error.ErrorCodes
import com.caltavik.felix.beans.exceptions.FelixError
import com.caltavik.felix.globalUserId
import com.caltavik.felix.utils.ActionId
import kotlin.coroutines.CoroutineContext

internal class LearnerSessionSyncRequester(
    override val coroutineContext: CoroutineContext,
    onTaskCreated: (TaskWrapper) -> Unit,
) : CoachingSyncRequester(coroutineContext, onTaskCreated) {

    override val onTaskCreated = onTaskCreated

    private val coachingDashboardRemoteDatasource =
        com.caltavik.felix.coaching.dashboard.datasource.CoachingRemoteDatasource()
    private val coachingLocalDatasource =
        com.caltavik.felix.coaching.dashboard.datasource.CoachingLocalDatasource()

    /**
     * Returns a reference to the fetch instead of calling it, so the fetch runs only when whoever
     * receives the reference invokes it.
     */
    override suspend fun syncDashboard() = coachingDashboardRemoteDatasource::fetchLearnerSessions

    override fun disassociateModules(
        userId: String,
        ts: Long,
        reviewerCoaching: SyncModuleType,
    ) {
        // Updates learner state in local storage for this user and sync timestamp. No remote call
        // is made here.
        coachingLocalDatasource.updateLearnerRLRStateBySyncTime(userId, ts, ActionId.empty())
    }

    /**
     * Makes no repository call and always succeeds with 0, unlike the reviewer and self-review
     * requesters.
     */
    override suspend fun syncEvalParams() = Either.Right(0)

    override suspend fun execute(
        entityId: String,
        syncType: SyncType,
        onError: (String, ErrorCodes) -> Unit,
    ): Either<FelixError, Boolean> {
        val userId = globalUserId.get()
        return syncDashboardData(
            userId,
            SyncModuleType.COACHING_LEARNER,
            syncType,
            onError,
        ).flatMap {
            // Upward syncs skip the count update, yet still return Right(true). A Left from
            // syncDashboardData passes through flatMap unchanged and becomes the result.
            if (syncType != SyncType.UPWARD) {
                coachingLocalDatasource.updateSessionCount(
                    "RECEIVED_REVIEW",
                    it,
                    ActionId.empty(),
                )
            }
            Either.Right(true)
        }
    }
}
