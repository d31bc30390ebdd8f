/*
 * Runs the page-sync loop on the given coroutine context, passing its own EffectScope in so that a
 * failed page request ends the whole effect. The Ref holders are shared with the caller, who sees
 * the updated cursor, flag and count afterwards.
 */
package com.caltavik.felix.coaching.dashboard.datasource

import com.caltavik.felix.beans.exceptions.FelixError
import com.caltavik.felix.beans.network.PageInfo
import com.caltavik.felix.coaching.dashboard.response.CoachingGqlResponse
import com.caltavik.felix.utils.ActionId
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.withContext
import arrow.core.Either
import arrow.core.continuations.EffectScope

// Pages through the dashboard data until no next page is left and returns the total count.
internal suspend fun EffectScope<FelixError>.syncDashboardPages(
    coroutineContext: CoroutineContext,
    hasNext: Ref.BooleanRef,
    syncDashboard: suspend (PageInfo) -> Either<FelixError, CoachingGqlResponse>,
    pageInfo: Ref.ObjectRef<PageInfo>,
    repository: CoachingRepository,
    actionId: ActionId,
    totalCount: Ref.IntRef
): Int = withContext(coroutineContext) {
    // If hasNext is already false, no page is fetched and totalCount's current value is returned.
    SyncDashboardPages(
        channel = this@syncDashboardPages,
        hasNext = hasNext,
        syncDashboard = syncDashboard,
        pageInfo = pageInfo,
        repository = repository,
        actionId = actionId,
        totalCount = totalCount
    ).run()
}
