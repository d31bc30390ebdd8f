/*
 * Plugs reviewer missions into BaseSyncRequester by supplying the mission dashboard fetcher and
 * running syncDashboardData under REVIEWER_MISSION for the user held in globalUserId. When modules
 * are disassociated, it updates mission entity state by sync time.
 */
package com.caltavik.felix.sync

import com.caltavik.felix.SyncModuleType
import com.caltavik.felix.SyncType
import com.caltavik.felix.TaskWrapper
import com.caltavik.felix.beans.enums.DashboardType
import com.caltavik.felix.beans.enums.EntityType
import com.caltavik.felix.beans.error.ErrorCodes
import com.caltavik.felix.beans.exceptions.FelixError
import com.caltavik.felix.beans.network.PageInfo
import com.caltavik.felix.datasource.local.updateRLRStateBySyncTime
import com.caltavik.felix.datasource.remote.mission.MissionDashboardRemoteDatasource
import com.caltavik.felix.datasource.responses.CoachingGqlResponse
import com.caltavik.felix.globalUserId
import com.caltavik.felix.utils.ActionId
import kotlin.reflect.KFunction
import kotlin.coroutines.CoroutineContext
import arrow.core.Either

internal class MissionSyncRequester(
    override val coroutineContext: CoroutineContext,
    override val onTaskCreated: (TaskWrapper) -> Unit,
) : BaseSyncRequester(coroutineContext, onTaskCreated) {

    private val missionDashboardRemoteDatasource =
        MissionDashboardRemoteDatasource()

    /**
     * The cast throws if globalUserId holds null or a non-String value, and onError is handed on
     * to syncDashboardData unchanged.
     */
    override suspend fun execute(
        userId: String,
        type: SyncType,
        onError: (String, ErrorCodes) -> Unit,
    ): Either<FelixError, Boolean> {
        return syncDashboardData(
            globalUserId.get() as String,
            SyncModuleType.REVIEWER_MISSION,
            onError
        )
    }

    override fun disassociateModules(l1: Long, reviewerCoaching: SyncModuleType) {
        // Uses l1 as the sync time when updating state for the mission entity types, with an empty
        // ActionId.
        updateRLRStateBySyncTime(l1, EntityType.missions(), ActionId.empty())
    }

    override suspend fun syncDashboard(): suspend (String, PageInfo, DashboardType, List<String>, List<String>, CoroutineContext) -> Either<FelixError, CoachingGqlResponse> {
        // Returns a reference bound to the datasource field, so every call goes through that one
        // instance.
        return missionDashboardRemoteDatasource::fetchMissionData
    }
}
