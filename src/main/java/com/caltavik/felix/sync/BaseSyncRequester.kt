package com.caltavik.felix.sync

import arrow.core.Either
import arrow.core.continuations.either
import com.caltavik.felix.SyncModuleType
import com.caltavik.felix.SyncRequester
import com.caltavik.felix.TaskWrapper
import com.caltavik.felix.beans.enums.DashboardType
import com.caltavik.felix.beans.error.ErrorCodes
import com.caltavik.felix.beans.exceptions.FelixError
import com.caltavik.felix.beans.network.PageInfo
import com.caltavik.felix.core.logging.Logger
import com.caltavik.felix.database.entity.EntityVersionData
import com.caltavik.felix.database.entity.summary.EntitySummary
import com.caltavik.felix.datasource.local.reviewer.dashboard.MissionLocalDatasource
import com.caltavik.felix.datasource.responses.CoachingGqlResponse
import com.caltavik.felix.utils.ActionId
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import kotlinx.datetime.Clock

abstract class BaseSyncRequester(
    override val coroutineContext: CoroutineContext,
    override val onTaskCreated: (TaskWrapper) -> Unit
) : SyncRequester<Boolean> {
    protected val tag = "FullSync"
    internal val localDatasource = MissionLocalDatasource()

    protected suspend fun syncDashboardData(
        reviewerId: String,
        syncModuleType: SyncModuleType,
        onError: (String, ErrorCodes) -> Unit
    ): Either<FelixError, Boolean> {
        Logger.i(tag, "Initiating sync for Mission")
        // These two lists collect results across all pages of both dashboard types and are only
        // used after paging ends.
        val entitySummary = arrayListOf<EntitySummary>()
        val entityVersionData = arrayListOf<EntityVersionData>()
        var dashboardType: DashboardType? = DashboardType.ACTIVE
        var pageInfo = PageInfo(0, 10)
        // Captured once so every saved page and the later disassociate and session steps share the
        // same sync timestamp.
        val syncedAt = Clock.System.now().toEpochMilliseconds()
        return either {
            withContext(this@BaseSyncRequester.coroutineContext) {
                // Page through the active missions first, then the completed ones
                while (dashboardType != null && isActive) {
                    Logger.i(tag, "Initiating api call for $pageInfo")
                    // A failed page makes bind() end the whole either block with that error; pages
                    // already saved stay saved, and none of the steps after the loop run.
                    syncDashboard().invoke(
                        reviewerId,
                        pageInfo,
                        dashboardType!!,
                        emptyList(),
                        emptyList(),
                        coroutineContext
                    ).bind().apply {
                        Logger.i(
                            tag,
                            "Call successful for page $pageInfo and Mission $dashboardType"
                        )
                        this@BaseSyncRequester.localDatasource.saveDashboardData(
                            this,
                            syncedAt,
                            ActionId.empty()
                        )
                        entitySummary.addAll(this.entitySummary)
                        entityVersionData.addAll(this.entityVersionData)
                        if (hasMore) {
                            pageInfo = nextPage(pageInfo)
                        } else if (dashboardType == DashboardType.ACTIVE) {
                            // The COMPLETED list is paged from the first page again; only the
                            // start is reset, the rest of the page info is kept.
                            pageInfo = pageInfo.copy(start = 0)
                            dashboardType = DashboardType.COMPLETED
                        } else {
                            // A null type ends the loop after the last COMPLETED page.
                            dashboardType = null
                            Logger.i(tag, "Received Complete data.")
                        }
                    }
                }
                disassociateModules(syncedAt,syncModuleType)
                syncEntityData(entitySummary,syncModuleType,onError,onTaskCreated)
                syncEntityNodesData(entityVersionData,syncModuleType,onError,onTaskCreated)
                syncSessionData(entitySummary,syncModuleType,onError,syncedAt,onTaskCreated)
                return@withContext true
            }
        }
    }
    /**
     * Returns a function that is invoked once per page.
     */
    internal abstract suspend fun syncDashboard(): suspend (
        String, PageInfo, DashboardType, List<String>, List<String>, CoroutineContext
    ) -> Either<FelixError, CoachingGqlResponse>

    /**
     * Receives the same syncedAt that was passed with every saved page.
     */
    protected abstract fun disassociateModules(syncedAt: Long,
                                               syncModuleType: SyncModuleType
    )
}
