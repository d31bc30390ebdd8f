/*
 * Syncs coaching data in the direction a SyncType selects: uploading evaluation parameters,
 * downloading the paged coaching dashboard, or both. On download, each page is saved locally and
 * its relationships and entity version data are collected. After the last page, stale modules are
 * disassociated and node and session data are synced from the collected lists. Subclasses supply
 * the dashboard fetcher, the evaluation-parameter upload and the disassociation step. One sync
 * timestamp, taken at the start of a download, is shared by every step that follows.
 */
package com.caltavik.felix.coaching.sync

import com.caltavik.felix.SyncModuleType
import com.caltavik.felix.SyncRequester
import com.caltavik.felix.SyncType
import com.caltavik.felix.TaskWrapper
import com.caltavik.felix.beans.error.ErrorCodes
import com.caltavik.felix.beans.exceptions.FelixError
import com.caltavik.felix.beans.network.PageInfo
import com.caltavik.felix.coaching.dashboard.datasource.CoachingLocalDatasource
import com.caltavik.felix.coaching.dashboard.response.CoachingGqlResponse
import com.caltavik.felix.coaching.type.CoachingEntityState
import com.caltavik.felix.core.logging.Logger
import com.caltavik.felix.database.entity.EntityVersionData
import com.caltavik.felix.database.entity.ReviewerLearnerRelationship
import com.caltavik.felix.sync.syncEntityNodesData
import com.caltavik.felix.sync.syncSessionDataByRLR
import com.caltavik.felix.utils.ActionId
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import arrow.core.Either
import arrow.core.continuations.either

internal abstract class CoachingSyncRequester(
    override val coroutineContext: CoroutineContext,
    override val onTaskCreated: (TaskWrapper) -> Unit
) : SyncRequester<Boolean> {

    protected val tag = "FullSync"
    internal val localDatasource = CoachingLocalDatasource()

    protected suspend fun syncDashboardData(
        userId: String,
        syncModuleType: SyncModuleType,
        syncType: SyncType,
        onError: (String, ErrorCodes) -> Unit
    ) : Either<FelixError, Int> {
        Logger.i(tag, "Initiating sync for coaching $syncModuleType")
        // One action id is created per call and passed to the save of every page.
        val actionId = ActionId.empty()
        val dashboardResult = when (syncType) {
            SyncType.DOWNWARD -> fetchCoachingData(
                userId,
                syncModuleType,
                onError,
                actionId
            )
            SyncType.UPWARD -> {
                // For an upward-only sync, the upload's count is returned on success; on failure
                // only the first error of the list is reported.
                val result = syncEvalParams()
                when (result) {
                    is Either.Right -> Either.Right(result.value)
                    is Either.Left -> Either.Left(result.value.first())
                }
            }
            SyncType.BOTH -> {
                // For BOTH, an upload failure is only logged. The download still runs, and its
                // result alone is returned.
                when (syncEvalParams()) {
                    is Either.Right -> {}
                    is Either.Left -> Logger.i(tag, "Eval param sync failed for $syncModuleType")
                }
                fetchCoachingData(
                    userId,
                    syncModuleType,
                    onError,
                    actionId
                )
            }
        }

        return dashboardResult
    }

    private suspend fun fetchCoachingData(
        reviewerId: String,
        syncModuleType: SyncModuleType,
        onError: (String, ErrorCodes) -> Unit,
        actionId: ActionId,
    ): Either<FelixError, Int> {
        val coachingSummary = arrayListOf<ReviewerLearnerRelationship>()
        val entityVersionDataList = arrayListOf<EntityVersionData>()
        // Starting page state. Each later page is derived from the previous response by nextPage.
        var pageInfo = PageInfo(0, 10, "")
        // Captured once before paging, so the dashboard query, disassociateModules and
        // syncSessionDataByRLR all receive the same timestamp.
        val syncTime = kotlinx.datetime.Clock.System.now().toEpochMilliseconds()
        var hasNext = true
        var totalCount = 0

        // Inside either, a Left bound at 97 stops paging and returns that error. Disassociation
        // and the node and session syncs are then skipped, but pages already saved stay saved.
        return either {
            withContext(coroutineContext) {
                // Page through the dashboard until the server reports no further page
                while (hasNext) {
                    // Only ACTIVE and COMPLETED entities are requested.
                    val states = listOf(CoachingEntityState.ACTIVE, CoachingEntityState.COMPLETED)
                    val syncResult = syncDashboard().invoke(
                        reviewerId,
                        pageInfo,
                        states,
                        syncTime,
                        coroutineContext
                    )
                    val currentGqlResponse: CoachingGqlResponse = syncResult.bind()

                    val rlrs =
                        currentGqlResponse.coachingSessionResponse.map { it.rlr }
                    val entityVersionDataInitiated =
                        currentGqlResponse.coachingSessionResponse.map { it.entityVersionData }

                    localDatasource.saveDashboardData(
                        currentGqlResponse,
                        actionId
                    )

                    coachingSummary.addAll(rlrs)
                    entityVersionDataList.addAll(entityVersionDataInitiated)

                    hasNext = currentGqlResponse.hasNextPage()
                    pageInfo = currentGqlResponse.nextPage(prevPage = pageInfo)
                    // Overwritten on each page, so the result is numTotalObjects from the last
                    // page fetched.
                    totalCount = currentGqlResponse.numTotalObjects
                }
                // Runs only after every page has been fetched and saved.
                disassociateModules(reviewerId, syncTime, syncModuleType)

                // Receives the entity version data gathered across all pages, not just the last
                // one.
                syncEntityNodesData(
                    modules = entityVersionDataList,
                    syncType = syncModuleType,
                    onError = onError,
                    onTask = onTaskCreated
                )

                syncSessionDataByRLR(
                    modules = coachingSummary,
                    syncType = syncModuleType,
                    onError = onError,
                    syncTimeStamp = syncTime,
                    onTask = onTaskCreated
                )

                // On success, the total reported by the server is returned, not the number of rows
                // collected.
                totalCount
            }
        }
    }

    /**
     * Subclass hook, called once per successful download with the reviewer id and the shared sync
     * time.
     */
    protected abstract fun disassociateModules(
        userId: String,
        syncTime: Long,
        syncModuleType: SyncModuleType
    )

    /**
     * Returns the fetch function itself. fetchCoachingData calls this once per page and then
     * invokes the result.
     */
    internal abstract suspend fun syncDashboard(): suspend (String, PageInfo, List<CoachingEntityState>, Long, CoroutineContext) -> Either<FelixError, CoachingGqlResponse>

    /**
     * Right carries a count on success; Left carries every error from the upload.
     */
    protected abstract suspend fun syncEvalParams(): Either<List<FelixError>, Int>

}
