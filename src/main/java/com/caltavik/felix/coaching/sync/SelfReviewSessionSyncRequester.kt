/*
 * Syncs the self-review coaching session dashboard by plugging parts specific to self-review into
 * the parent CoachingSyncRequester. These are a remote fetch reference, a local state update keyed
 * by sync time, and a repository call for pending eval params. execute runs the inherited
 * syncDashboardData for SELF_REVIEW_SESSIONS. On success, and only for syncs that are not upward,
 * it writes the returned value to the self-review session count.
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

internal class SelfReviewSessionSyncRequester(
    override val coroutineContext: CoroutineContext,
    onTaskCreated: (TaskWrapper) -> Unit,
) : CoachingSyncRequester(coroutineContext, onTaskCreated) {

    override val onTaskCreated = onTaskCreated

    private val coachingDashboardRemoteDatasource =
        com.caltavik.felix.coaching.dashboard.datasource.CoachingRemoteDatasource()
    private val coachingLocalDatasource =
        com.caltavik.felix.coaching.dashboard.datasource.CoachingLocalDatasource()
    private val coachingRepository =
        com.caltavik.felix.coaching.dashboard.datasource.CoachingRepository()

    /**
     * Returns a function reference rather than a result, so the remote fetch happens only when it
     * is invoked.
     */
    override suspend fun syncDashboard() = coachingDashboardRemoteDatasource::fetchSelfReviewSessions

    override fun disassociateModules(
        userId: String,
        ts: Long,
        reviewerCoaching: SyncModuleType,
    ) {
        // Updates only local self-review state for this user at the given sync timestamp.
        coachingLocalDatasource.updateSelfReviewRLRStateBySyncTime(userId, ts, ActionId.empty())
    }

    /**
     * Delegates to the repository, and its result is passed back unchanged to the caller.
     */
    override suspend fun syncEvalParams() =
        coachingRepository.syncSelfReviewPendingEvalParams(ActionId.empty())

    override suspend fun execute(
        entityId: String,
        syncType: SyncType,
        onError: (String, ErrorCodes) -> Unit,
    ): Either<FelixError, Boolean> {
        // Reads the current user id at call time from the global holder.
        val userId = globalUserId.get()
        return syncDashboardData(
            userId,
            SyncModuleType.SELF_REVIEW_SESSIONS,
            syncType,
            onError,
        ).flatMap {
            // For an upward sync the count is left untouched. Both branches end in Right(true), so
            // the return value does not show whether the count was written.
            if (syncType != SyncType.UPWARD) {
                coachingLocalDatasource.updateSessionCount(
                    "SELF_REVIEW",
                    it,
                    ActionId.empty(),
                )
            }
            Either.Right(true)
        }
    }
}
