/*
 * Serves a learner's received-review coaching data: most methods forward a query to the reviews
 * repository with an empty action id and return its stream unchanged. getAvailableCoachingWidgets
 * combines three count streams into a dashboard response built by the private widget builder.
 * fetchCoachingSessions runs a remote fetch through a second repository in a coroutine launched on
 * the model's own scope. It reports loading and then the outcome on a shared flow that replays its
 * latest value.
 */
package com.caltavik.felix.coaching.dashboard.model.receivedreviews

import com.caltavik.felix.BaseModel
import com.caltavik.felix.beans.data.Result
import com.caltavik.felix.beans.data.getOrDefault
import com.caltavik.felix.beans.data.toResult
import com.caltavik.felix.beans.enums.EntityType
import com.caltavik.felix.beans.network.PageInfo
import com.caltavik.felix.coaching.dashboard.beans.CoachingSession
import com.caltavik.felix.coaching.dashboard.beans.CoachingSession.SessionType
import com.caltavik.felix.coaching.dashboard.beans.CoachingSession.WidgetType
import com.caltavik.felix.coaching.dashboard.beans.ReceivedFeedbackReviews.ReceivedReviewsDashboardResponse
import com.caltavik.felix.coaching.dashboard.beans.ReceivedFeedbackReviews.Request
import com.caltavik.felix.coaching.dashboard.datasource.CoachingRepository
import com.caltavik.felix.coaching.dashboard.datasource.reviews.ReceivedReviewsCoachingRepository
import com.caltavik.felix.core.CFlow
import com.caltavik.felix.core.wrap
import com.caltavik.felix.utils.ActionId
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

class ReceivedReviewModel : BaseModel(){

    internal val repository = ReceivedReviewsCoachingRepository()
    private val coachingRepository = CoachingRepository()

    /**
     * Builds widgets in a fixed order: upcoming, then recently reviewed, then all sessions. Any
     * count that getOrDefault resolves to 0 or less is left out, so an empty list means nothing to
     * show. For example, all=5, upcoming=0 and reviewed=2 give [RECENTLY_REVIEWED_SESSIONS(2),
     * ALL_SESSIONS(5)].
     */
    private fun getDashboardWidgetsFromFlows(
        allSessionCount: Result<Long>,
        upcomingSessionCount: Result<Long>,
        recentlyReviewedSessionsCount: Result<Long>,
    ) = mutableListOf<CoachingSession.DashboardWidget>().apply {
        if (upcomingSessionCount.getOrDefault(0L) > 0) {
            add(CoachingSession.DashboardWidget(WidgetType.UPCOMING_SESSIONS, upcomingSessionCount.getOrDefault(0L)))
        }
        if (recentlyReviewedSessionsCount.getOrDefault(0L) > 0) {
            add(CoachingSession.DashboardWidget(WidgetType.RECENTLY_REVIEWED_SESSIONS, recentlyReviewedSessionsCount.getOrDefault(0L)))
        }
        if (allSessionCount.getOrDefault(0L) > 0) {
            add(CoachingSession.DashboardWidget(WidgetType.ALL_SESSIONS, allSessionCount.getOrDefault(0L)))
        }
    }

    fun coachingSessions(
        request: Request,
    ) = repository.coachingSessions(request, ActionId.empty())


    fun countCoachingSessionsByLearnerId(
        learnerId: String,
    ) = repository.countCoachingSessionsLearnerId(learnerId, ActionId.empty())

    fun coachingSessionsCount(
        request: Request,
    ) = repository.coachingSessionsCount(request, ActionId.empty())

    fun coachingSessionForFilters(
        learnerId: String,
        coachingTypes: List<EntityType>,
        sessionType: SessionType,
    ) = repository.coachingSessionForFilters(learnerId, coachingTypes, sessionType, ActionId.empty())

    fun reviewersForFilters(
        learnerId: String,
        coachingTypes: List<EntityType>,
        sessionType: SessionType,
    ) = repository.reviewersForFilters(learnerId, coachingTypes, sessionType, ActionId.empty())

    /**
     * Callers that omit pageInfo get a default-constructed PageInfo; the same default applies to
     * the two listing methods below.
     */
    fun upcomingSessions(
        learnerId: String,
        pageInfo: PageInfo = PageInfo(),
    ) = repository.upcomingSessions(learnerId, pageInfo, ActionId.empty())

    fun recentlyAssignedSessions(
        learnerId: String,
        pageInfo: PageInfo = PageInfo(),
    ) = repository.recentlyAssignedSessions(learnerId, pageInfo, ActionId.empty())

    fun recentlyReviewedSessions(
        learnerId: String,
        pageInfo: PageInfo = PageInfo(),
    ) = repository.recentlyReviewedSessions(learnerId, pageInfo, ActionId.empty())


    fun upcomingSessionsCount(
        learnerId: String,
    ) = repository.upcomingSessionsCount(learnerId, ActionId.empty())


    fun recentlyReviewedSessionsCount(
        learnerId: String,
    ) = repository.recentlyReviewedSessionsCount(learnerId, ActionId.empty())

    fun recentlyAssignedSessionsCount(
        learnerId: String,
    ) = repository.recentlyAssignedSessionsCount(learnerId, ActionId.empty())

    /**
     * combine emits nothing until each of the three count flows has emitted once. After that it
     * rebuilds the list whenever any of them changes. The per-input distinctUntilChanged skips
     * rebuilds for repeated equal counts, and the trailing one drops a response equal to the
     * previous one. The outer Result is always success, because failed counts fall back to 0 and
     * only hide widgets.
     */
    fun getAvailableCoachingWidgets(
        learnerId: String
    ) = combine(
        countCoachingSessionsByLearnerId(learnerId).distinctUntilChanged(),
        upcomingSessionsCount(learnerId).distinctUntilChanged(),
        recentlyReviewedSessionsCount(learnerId).distinctUntilChanged()
    ) { totalSessionCount,
        upcomingSessionCount,
        recentlyReviewedSessionsCount,
        ->
        Result.success(
            ReceivedReviewsDashboardResponse(
                getDashboardWidgetsFromFlows(
                    totalSessionCount,
                    upcomingSessionCount,
                    recentlyReviewedSessionsCount
                )
            )
        )
    }.distinctUntilChanged().wrap()

    fun fetchCoachingSessions(learnerId: String): CFlow<Result<Boolean>> {
        // Replays the latest state to collectors that subscribe late
        val remoteStream = MutableSharedFlow<Result<Boolean>>(replay = 1)
        // launch returns at once, so the flow is handed back before the fetch runs. Replay keeps
        // the loading and final states available to collectors that arrive later.
        launch {
            remoteStream.tryEmit(Result.loading())
            // A successful fetch value is mapped to true before toResult, so collectors learn only
            // the outcome, not the fetched data. The coroutine's context is passed through to the
            // repository.
            val result = coachingRepository.fetchLearnerSessions(learnerId, coroutineContext, ActionId.empty())
                .map { true }
                .toResult()
            remoteStream.tryEmit(result)
        }
        return remoteStream.wrap()
    }
}
