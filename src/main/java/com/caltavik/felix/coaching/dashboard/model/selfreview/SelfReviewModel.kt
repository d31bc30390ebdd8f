/*
 * Serves the self-review coaching dashboard as flows, mostly by handing each request straight to
 * SelfReviewCoachingRepository with an empty ActionId. fetchCoachingSessions instead launches a
 * background fetch through CoachingRepository and reports only whether it succeeded, on a shared
 * flow that replays its latest state. getAvailableCoachingWidgets merges three count flows into
 * one dashboard response, keeping a widget only for counts above zero.
 */
package com.caltavik.felix.coaching.dashboard.model.selfreview

import com.caltavik.felix.BaseModel
import com.caltavik.felix.beans.data.Result
import com.caltavik.felix.beans.data.getOrDefault
import com.caltavik.felix.beans.data.toResult
import com.caltavik.felix.beans.enums.EntityType
import com.caltavik.felix.beans.network.PageInfo
import com.caltavik.felix.coaching.dashboard.beans.CoachingSession.Coaching
import com.caltavik.felix.coaching.dashboard.beans.CoachingSession.DashboardWidget
import com.caltavik.felix.coaching.dashboard.beans.CoachingSession.SessionType
import com.caltavik.felix.coaching.dashboard.beans.CoachingSession.WidgetType
import com.caltavik.felix.coaching.dashboard.beans.SelfReviews
import com.caltavik.felix.coaching.dashboard.beans.SelfReviews.SelfReviewsDashboardResponse
import com.caltavik.felix.coaching.dashboard.datasource.CoachingRepository
import com.caltavik.felix.coaching.dashboard.datasource.selfreview.SelfReviewCoachingRepository
import com.caltavik.felix.core.CFlow
import com.caltavik.felix.core.wrap
import com.caltavik.felix.utils.ActionId
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.distinctUntilChanged
import arrow.core.Either

class SelfReviewModel : BaseModel() {
    /**
     * Internal rather than private so the paging extension in the models package can call this
     * repository.
     */
    internal val repository = SelfReviewCoachingRepository()
    /**
     * Within this class it is used only by fetchCoachingSessions.
     */
    private val coachingRepository: CoachingRepository = CoachingRepository()

    fun countCoachingSessionsByReviewerId(reviewerId: String): CFlow<Result<Long>> =
        repository.countCoachingSessionsReviewerId(reviewerId, ActionId.empty())

    fun recentlyAssignedSessionsCount(reviewerId: String): CFlow<Result<Long>> =
        repository.recentlyAssignedSessionsCount(reviewerId, ActionId.empty())

    fun inProgressSessionsCount(reviewerId: String): CFlow<Result<Long>> =
        repository.inProgressSessionsCount(reviewerId, ActionId.empty())

    fun coachingSessionsCount(request: SelfReviews.Request): CFlow<Result<Long>> {
        return repository.coachingSessionsCount(request, ActionId.empty())
    }

    fun coachingSessions(request: SelfReviews.Request): CFlow<Result<SelfReviews.Response>> {
        return repository.coachingSessions(request, ActionId.empty())
    }

    fun coachingSessionForFilters(
        reviewerId: String,
        coachingTypes: List<EntityType>,
        sessionType: SessionType
    ): CFlow<Result<List<Coaching>>> {
        return repository.coachingSessionForFilters(
            reviewerId, coachingTypes, sessionType, ActionId.empty()
        )
    }

    fun recentlyAssignedSessions(reviewerId: String, pageInfo: PageInfo = PageInfo()): CFlow<Result<SelfReviews.Response>> {
        return repository.recentlyAssignedSessions(reviewerId, pageInfo, ActionId.empty())
    }

    fun inProgressSessions(reviewerId: String, pageInfo: PageInfo = PageInfo()): CFlow<Result<SelfReviews.Response>> {
        return repository.inProgressSessions(reviewerId, pageInfo, ActionId.empty())
    }

    fun fetchCoachingSessions(learnerId: String): CFlow<Result<Boolean>> {
        // replay = 1 lets a collector that subscribes after the launch still receive the latest
        // state, either loading or the final outcome.
        val result = MutableSharedFlow<Result<Boolean>>(replay = 1)
        // Runs in the model's own coroutine scope, so this function returns the flow at once and
        // the fetch continues asynchronously.
        launch {
            result.tryEmit(Result.Companion.loading())
            // The launched coroutine's context is passed to the repository for the fetch.
            val coachingSessions = coachingRepository.fetchSelfReviewSessions(
                learnerId,
                coroutineContext,
                ActionId.empty()
            )

            // A successful fetch is reported as true; failures are passed through unchanged
            val response = when (coachingSessions) {
                is Either.Left -> coachingSessions
                is Either.Right -> {
                    (coachingSessions.value)
                    // The fetched payload is not forwarded, so collectors see only true and never
                    // the sessions themselves.
                    Either.Right(true)
                }
            }
            // This second emission replaces the loading state in the one-slot replay cache.
            result.tryEmit(response.toResult())
        }
        return result.wrap()
    }

    fun getAvailableCoachingWidgets(reviewerId: String): CFlow<Result<SelfReviewsDashboardResponse>> {

        // The three counts come from independent repository flows and are merged below.
        val allSessions = countCoachingSessionsByReviewerId(reviewerId)
        val recentlyAssigned = recentlyAssignedSessionsCount(reviewerId)
        val pendingSessions = inProgressSessionsCount(reviewerId)

        // combine emits nothing until every source has produced a value, then rebuilds on any
        // change; dropping repeats in each input and in the output avoids emitting equal responses
        // again.
        return combine(allSessions.distinctUntilChanged(), recentlyAssigned.distinctUntilChanged(), pendingSessions.distinctUntilChanged())
        { all, assigned, pending ->
            Result.success(SelfReviewsDashboardResponse(getDashboardWidgetsFromFlows(all, assigned, pending)))
        }.distinctUntilChanged().wrap()
    }

    /**
     * Widgets are added in a fixed order (pending, recently assigned, all), each only when its
     * count is above zero. With all = 5, assigned = 0, pending = 2 the list is PENDING_SESSIONS(2)
     * then ALL_SESSIONS(5); all zeros give an empty list.
     */
    private fun getDashboardWidgetsFromFlows(
        allSessions: Result<Long>,
        recentlyAssigned: Result<Long>,
        pendingSessions: Result<Long>
    ): List<DashboardWidget> {
        val result = mutableListOf<DashboardWidget>()
        if (pendingSessions.getOrDefault(0L) > 0)
            result.add(DashboardWidget(WidgetType.PENDING_SESSIONS, pendingSessions.getOrDefault(0L)))
        if (recentlyAssigned.getOrDefault(0L) > 0)
            result.add(DashboardWidget(WidgetType.RECENTLY_ASSIGNED_SESSIONS, recentlyAssigned.getOrDefault(0L)))
        if (allSessions.getOrDefault(0L) > 0)
            result.add(DashboardWidget(WidgetType.ALL_SESSIONS, allSessions.getOrDefault(0L)))
        return result
    }
}
