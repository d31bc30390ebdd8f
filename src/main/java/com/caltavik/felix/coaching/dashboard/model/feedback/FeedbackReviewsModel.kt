/*
 * Serves a reviewer's feedback-coaching dashboard by passing session list and count queries to
 * FeedbackCoachingRepository, each with ActionId.empty(). The two constructor flags choose which
 * counts feed the dashboard widgets and which sessions a remote fetch asks CoachingRepository for.
 * getAvailableCoachingWidgets merges count flows into a FeedbackDashboardResponse, and
 * getDashboardWidgetsFromFlows turns only positive counts into widgets. fetchCoachingSessions is
 * launched on the model's own coroutine scope and reports its progress through a replaying shared
 * flow.
 */
package com.caltavik.felix.coaching.dashboard.model.feedback

import com.caltavik.felix.BaseModel
import com.caltavik.felix.beans.data.Result
import com.caltavik.felix.beans.data.getOrDefault
import com.caltavik.felix.beans.data.toResult
import com.caltavik.felix.beans.enums.EntityType
import com.caltavik.felix.beans.network.PageInfo
import com.caltavik.felix.coaching.dashboard.beans.CoachingSession.DashboardWidget
import com.caltavik.felix.coaching.dashboard.beans.CoachingSession.SessionType
import com.caltavik.felix.coaching.dashboard.beans.CoachingSession.WidgetType
import com.caltavik.felix.coaching.dashboard.beans.FeedbackReviews
import com.caltavik.felix.coaching.dashboard.beans.FeedbackReviews.FeedbackDashboardResponse
import com.caltavik.felix.coaching.dashboard.datasource.CoachingRepository
import com.caltavik.felix.coaching.dashboard.datasource.feedback.FeedbackCoachingRepository
import com.caltavik.felix.core.CFlow
import com.caltavik.felix.core.wrap
import com.caltavik.felix.utils.ActionId
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * isActiveSessions picks between the multi-widget dashboard and a single closed-sessions count.
 * isCompleteSessions picks whether the all-sessions count covers every session or only active
 * ones. Both flags are also sent with the remote fetch.
 */
class FeedbackReviewsModel(
    val isActiveSessions: Boolean = true,
    val isCompleteSessions: Boolean = true
) : BaseModel() {

    internal val repository = FeedbackCoachingRepository()

    private val coachingRepository = CoachingRepository()

    fun recentlyAssignedSessions(
        reviewerId: String,
        pageInfo: PageInfo = PageInfo()
    ) = repository.recentlyAssignedSessions(reviewerId, pageInfo, ActionId.empty())

    fun recentlyAssignedSessionsCount(reviewerId: String) =
        repository.recentlyAssignedSessionsCount(reviewerId, ActionId.empty())

    fun upcomingSessions(
        reviewerId: String,
        pageInfo: PageInfo = PageInfo()
    ) = repository.upcomingSessions(reviewerId, pageInfo, ActionId.empty())

    fun upcomingSessionsCount(reviewerId: String) = repository.upcomingSessionsCount(reviewerId, ActionId.empty())

    fun inProgressSessions(
        reviewerId: String,
        pageInfo: PageInfo = PageInfo()
    ) = repository.inProgressSessions(reviewerId, pageInfo, ActionId.empty())

    fun inProgressSessionsCount(reviewerId: String) = repository.inProgressSessionsCount(reviewerId, ActionId.empty())

    fun coachingSessions(request: FeedbackReviews.Request) = repository.coachingSessions(request, ActionId.empty())

    fun coachingSessionsCount(request: FeedbackReviews.Request) =
        repository.coachingSessionsCount(request, ActionId.empty())

    fun countCoachingSessionsByReviewerId(reviewerId: String) =
        repository.countCoachingSessionsReviewerId(reviewerId, ActionId.empty())

    /**
     * Returns at once. The loading and final states arrive later through the returned flow.
     */
    fun fetchCoachingSessions(reviewerId: String): CFlow<Result<Boolean>> {
        // With replay = 1, a collector that subscribes after an emit still receives the latest
        // state.
        val remoteStream = MutableSharedFlow<Result<Boolean>>(replay = 1)
        launch {
            remoteStream.tryEmit(Result.loading())
            // Any successful fetch is reported as true, failures are passed through
            val result = coachingRepository.fetchReviewerSessions(
                reviewerId,
                isActiveSessions,
                isCompleteSessions,
                coroutineContext,
                ActionId.empty()
            ).map { true }.toResult()
            // A failure result is emitted as is, so collectors see either success(true) or the
            // failure after loading.
            remoteStream.tryEmit(result)
        }
        return remoteStream.wrap()
    }

    /**
     * With isActiveSessions set, combine emits only after all four count flows have emitted at
     * least once. After that it recomputes on any change, and the trailing distinctUntilChanged
     * drops responses that compare equal to the previous one.
     */
    fun getAvailableCoachingWidgets(reviewerId: String): CFlow<Result<FeedbackDashboardResponse>> =
        if (isActiveSessions) {
            combine(
                (if (isCompleteSessions) {
                    // With complete sessions included, the all-sessions widget counts every
                    // session for the reviewer, not only active ones.
                    countCoachingSessionsByReviewerId(reviewerId).distinctUntilChanged()
                } else {
                    // Otherwise the count is limited to ACTIVE sessions with no coaching-type
                    // filter.
                    coachingSessionsCount(FeedbackReviews.Request(reviewerId, emptyList(), SessionType.ACTIVE))
                }).distinctUntilChanged(),
                recentlyAssignedSessionsCount(reviewerId).distinctUntilChanged(),
                upcomingSessionsCount(reviewerId).distinctUntilChanged(),
                inProgressSessionsCount(reviewerId).distinctUntilChanged()
            ) { allSessions, recentlyAssigned, upcoming, pending ->
                Result.success(
                    FeedbackDashboardResponse(
                        getDashboardWidgetsFromFlows(allSessions, recentlyAssigned, upcoming, pending)
                    )
                )
            }.distinctUntilChanged().wrap()
        } else {
            // With isActiveSessions off, only closed sessions are counted, so the response holds
            // at most one ALL_SESSIONS widget.
            coachingSessionsCount(FeedbackReviews.Request(reviewerId, emptyList(), SessionType.CLOSED))
                .distinctUntilChanged()
                .map {
                    val result = arrayListOf<DashboardWidget>()
                    // A count that getOrDefault resolves to 0 gives an empty widget list, not a
                    // widget showing zero.
                    if (it.getOrDefault(0L) > 0L) {
                        result.add(DashboardWidget(WidgetType.ALL_SESSIONS, it.getOrDefault(0L)))
                    }
                    Result.success(FeedbackDashboardResponse(result))
                }
                .distinctUntilChanged()
                .wrap()
        }

    /**
     * Builds widgets in a fixed order: pending, upcoming, recently assigned, all. Counts that
     * resolve to 0 are skipped. For example, pending 3, upcoming 0, recent 2 and all 10 give
     * PENDING_SESSIONS(3), RECENTLY_ASSIGNED_SESSIONS(2) and ALL_SESSIONS(10).
     */
    private fun getDashboardWidgetsFromFlows(
        allSessions: Result<Long>,
        recentlyAssigned: Result<Long>,
        upcoming: Result<Long>,
        pending: Result<Long>
    ): List<DashboardWidget> {
        val result = arrayListOf<DashboardWidget>()
        // pending holds the value of inProgressSessionsCount, as passed by the combine lambda.
        if (pending.getOrDefault(0L) > 0L) {
            result.add(DashboardWidget(WidgetType.PENDING_SESSIONS, pending.getOrDefault(0L)))
        }

        if (upcoming.getOrDefault(0L) > 0L) {
            result.add(DashboardWidget(WidgetType.UPCOMING_SESSIONS, upcoming.getOrDefault(0L)))
        }

        if (recentlyAssigned.getOrDefault(0L) > 0L) {
            result.add(DashboardWidget(WidgetType.RECENTLY_ASSIGNED_SESSIONS, recentlyAssigned.getOrDefault(0L)))
        }

        if (allSessions.getOrDefault(0L) > 0L) {
            result.add(DashboardWidget(WidgetType.ALL_SESSIONS, allSessions.getOrDefault(0L)))
        }
        return result
    }

    /**
     * Filter-option queries, scoped by coaching types and session type, forwarded unchanged to the
     * repository.
     */
    fun learnersForFilters(
        reviewerId: String,
        coachingTypes: List<EntityType>,
        sessionType: SessionType
    ) = repository.learnersForFilters(reviewerId, coachingTypes, sessionType, ActionId.empty())

    fun coachingSessionForFilters(
        reviewerId: String,
        coachingTypes: List<EntityType>,
        sessionType: SessionType
    ) = repository.coachingSessionForFilters(reviewerId, coachingTypes, sessionType, ActionId.empty())
}
