/*
 * Fetches dashboard pages in turn, saving each one locally before advancing the cursor. All loop
 * state lives in the caller's Ref objects.
 */
package com.caltavik.felix.coaching.dashboard.datasource

import com.caltavik.felix.beans.exceptions.FelixError
import com.caltavik.felix.beans.network.PageInfo
import com.caltavik.felix.coaching.dashboard.response.CoachingGqlResponse
import com.caltavik.felix.utils.ActionId
import kotlin.jvm.internal.Ref
import arrow.core.Either
import arrow.core.continuations.EffectScope

internal class SyncDashboardPages(
    private val channel: EffectScope<FelixError>,
    private val hasNext: Ref.BooleanRef,
    private val syncDashboard: suspend (PageInfo) -> Either<FelixError, CoachingGqlResponse>,
    private val pageInfo: Ref.ObjectRef<PageInfo>,
    private val repository: CoachingRepository,
    private val actionId: ActionId,
    private val totalCount: Ref.IntRef
) {
    suspend fun run(): Int {

        while (hasNext.element) {
            val channel1 = syncDashboard(pageInfo.element)
            // bind on a Left exits the effect at once, so that page is not saved and the Refs keep
            // the previous page's values.
            val coachingGqlResponse: CoachingGqlResponse = with(channel) { channel1.bind() }

            repository.localDatasource.saveDashboardData(coachingGqlResponse, actionId)

            hasNext.element = coachingGqlResponse.hasNextPage()
            pageInfo.element = coachingGqlResponse.nextPage(pageInfo.element)
            // Overwritten, not summed: the result is the total reported by the last page.
            totalCount.element = coachingGqlResponse.numTotalObjects
        }

        return totalCount.element
    }

}
