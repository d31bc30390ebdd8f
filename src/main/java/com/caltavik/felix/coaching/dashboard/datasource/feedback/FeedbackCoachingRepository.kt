/*
 * Serves a reviewer's feedback coaching data (paged sessions, counts, learners and session
 * summaries) as flows of Result, reading everything from a FeedbackLocalDatasource that the
 * repository creates and owns. Each method takes a datasource flow, maps its rows into dashboard
 * beans with the mapper functions, and turns any thrown error into a failed Result with
 * ErrorType.Domain before passing the flow to wrap. The paged methods pair each emitted page with
 * a one-time read of the matching count flow, which fills total and hasMore in
 * FeedbackReviews.Response. The datasource is the only state, and the methods need no set call
 * order.
 */
package com.caltavik.felix.coaching.dashboard.datasource.feedback

import com.caltavik.felix.beans.data.Result
import com.caltavik.felix.beans.enums.EntityType
import com.caltavik.felix.beans.error.toFelixError
import com.caltavik.felix.beans.exceptions.ErrorType
import com.caltavik.felix.beans.network.PageInfo
import com.caltavik.felix.coaching.dashboard.beans.CoachingSession
import com.caltavik.felix.coaching.dashboard.beans.FeedbackReviews
import com.caltavik.felix.coaching.dashboard.mappers.asCoachingSummary
import com.caltavik.felix.coaching.dashboard.mappers.toCoachingLearner
import com.caltavik.felix.coaching.dashboard.mappers.toFeedbackReviewSession
import com.caltavik.felix.core.CFlow
import com.caltavik.felix.core.wrap
import com.caltavik.felix.utils.ActionId
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * Stateless apart from its datasource, so one instance can serve every query below.
 */
class FeedbackCoachingRepository {

    /**
     * Created here rather than passed in, so each repository instance reads through its own
     * datasource.
     */
    internal val localDatasource = FeedbackLocalDatasource()

    /**
     * The page flow drives the emissions, and the count is read once per emitted page, not
     * observed.
     */
    internal fun recentlyAssignedSessions(
        reviewerId: String,
        pageInfo: PageInfo = PageInfo(),
        actionId: ActionId
    ): CFlow<Result<FeedbackReviews.Response>> =
        localDatasource
            .recentlyAssignedSessions(reviewerId, pageInfo, actionId)
            .map { sessions ->
                val totalSessionsCount =
                    localDatasource
                        .recentlyAssignedSessionsCount(reviewerId, actionId)
                        .first() ?: 0L
                // A page ending before the total means more rows exist. With from 0, size 20 and
                // total 45, 20 < 45 gives true. With from 40, size 20 and total 45, 60 < 45 gives
                // false. An exact fit, such as from 20, size 20 and total 40, also gives false.
                val hasMoreSessions =
                    pageInfo.from + pageInfo.size < totalSessionsCount
                // Each row maps one to one, so an empty page yields an empty list and the Result
                // is still a success.
                val dashboardSessions =
                    sessions.map { it.toFeedbackReviewSession() }
                Result.success(
                    FeedbackReviews.Response(
                        sessions = dashboardSessions,
                        pageInfo = pageInfo,
                        hasMore = hasMoreSessions,
                        total = totalSessionsCount
                    )
                )
            }.catch {
                // catch sits below map, so it also traps errors thrown by the inner first() count
                // read. After it emits this failure, the flow completes.
                emit(Result.failure(it.toFelixError(ErrorType.Domain)))
            }.wrap()


    /**
     * Standalone count for badges or headers; a null from the datasource is reported as 0, never
     * as a failure.
     */
    internal fun recentlyAssignedSessionsCount(
        reviewerId: String,
        actionId: ActionId
    ): CFlow<Result<Long>> =
        localDatasource
            .recentlyAssignedSessionsCount(reviewerId, actionId)
            .map {
                // A count of null, such as from an empty query, becomes 0L so callers always
                // receive a number.
                Result.success(it ?: 0L)
            }
            .catch {
                emit(Result.failure(it.toFelixError(ErrorType.Domain)))
            }
            .wrap()

    /**
     * Same shape as recentlyAssignedSessions, but reads the in-progress page and the in-progress
     * count.
     */
    internal fun inProgressSessions(
        reviewerId: String,
        pageInfo: PageInfo = PageInfo(),
        actionId: ActionId
    ): CFlow<Result<FeedbackReviews.Response>> =
        localDatasource
            .inProgressSessions(reviewerId, pageInfo, actionId)
            .map { sessions ->
                val totalSessionsCount =
                    localDatasource
                        .inProgressSessionsCount(reviewerId, actionId)
                        .first() ?: 0L
                // Uses the in-progress count, so the page and its count must come from the same
                // filter to keep hasMore correct.
                val hasMoreSessions =
                    pageInfo.from + pageInfo.size < totalSessionsCount
                val dashboardSessions =
                    sessions.map { it.toFeedbackReviewSession() }
                Result.success(
                    FeedbackReviews.Response(
                        sessions = dashboardSessions,
                        pageInfo = pageInfo,
                        hasMore = hasMoreSessions,
                        total = totalSessionsCount
                    )
                )
            }.catch {
                emit(Result.failure(it.toFelixError(ErrorType.Domain)))
            }.wrap()

    internal fun inProgressSessionsCount(
        reviewerId: String,
        actionId: ActionId
    ): CFlow<Result<Long>> =
        localDatasource
            .inProgressSessionsCount(reviewerId, actionId)
            .map {
                Result.success(it ?: 0L)
            }.catch {
                emit(Result.failure(it.toFelixError(ErrorType.Domain)))
            }.wrap()

    /**
     * Same shape again, paired with upcomingSessionsCount for the total.
     */
    internal fun upcomingSessions(
        reviewerId: String,
        pageInfo: PageInfo = PageInfo(),
        actionId: ActionId
    ): CFlow<Result<FeedbackReviews.Response>> =
        localDatasource
            .upcomingSessions(reviewerId, pageInfo, actionId)
            .map { sessions ->
                val totalSessionsCount =
                    localDatasource
                        .upcomingSessionsCount(reviewerId, actionId)
                        .first() ?: 0L
                // If the count is null it becomes 0, so hasMore is false for any non-negative from
                // and size.
                val hasMoreSessions =
                    pageInfo.from + pageInfo.size < totalSessionsCount
                val dashboardSessions =
                    sessions.map { it.toFeedbackReviewSession() }
                Result.success(
                    FeedbackReviews.Response(
                        sessions = dashboardSessions,
                        pageInfo = pageInfo,
                        hasMore = hasMoreSessions,
                        total = totalSessionsCount
                    )
                )
            }
            .catch {
                emit(Result.failure(it.toFelixError(ErrorType.Domain)))
            }.wrap()

    internal fun upcomingSessionsCount(
        reviewerId: String,
        actionId: ActionId
    ): CFlow<Result<Long>> =
        localDatasource
            .upcomingSessionsCount(reviewerId, actionId)
            .map {
                Result.success(it ?: 0L)
            }
            .catch {
                emit(Result.failure(it.toFelixError(ErrorType.Domain)))
            }.wrap()

    /**
     * Returns learners matching the coaching types and session type. The return type is inferred
     * from wrap, unlike the explicitly typed methods above.
     */
    internal fun learnersForFilters(
        reviewerId: String,
        coachingTypes: List<EntityType>,
        sessionType: CoachingSession.SessionType,
        actionId: ActionId
    ) = localDatasource
        .learnersForFilters(reviewerId, coachingTypes, sessionType, actionId)
        .map { list ->
            Result.success(list.map { it.toCoachingLearner() })
        }
        .catch {
            emit(Result.failure(it.toFelixError(ErrorType.Domain)))
        }
        .wrap()

    /**
     * Matches learnersForFilters in its filters, but maps each row to a coaching summary instead
     * of a learner.
     */
    internal fun coachingSessionForFilters(
        reviewerId: String,
        coachingTypes: List<EntityType>,
        sessionType: CoachingSession.SessionType,
        actionId: ActionId
    ) = localDatasource
        .coachingSessionForFilters(reviewerId, coachingTypes, sessionType, actionId)
        .map { list ->
            Result.success(list.map { it.asCoachingSummary() })
        }
        .catch {
            emit(Result.failure(it.toFelixError(ErrorType.Domain)))
        }
        .wrap()

    /**
     * Counts every coaching session for the reviewer with no filter, and a null count again
     * becomes 0L.
     */
    internal fun countCoachingSessionsReviewerId(
        reviewerId: String,
        actionId: ActionId
    ) = localDatasource
        .countCoachingSessionsByReviewerId(reviewerId, actionId)
        .map {
            Result.success(it ?: 0L)
        }
        .catch {
            emit(Result.failure(it.toFelixError(ErrorType.Domain)))
        }
        .wrap()

    /**
     * Generic paged query: the whole request, filters and pageInfo included, goes to both the page
     * read and the count read, so the two cannot drift apart.
     */
    internal fun coachingSessions(
        request: FeedbackReviews.Request,
        actionId: ActionId
    ) = localDatasource
        .coachingSessions(request, actionId)
        .map { sessions ->
            val totalSessionsCount =
                localDatasource
                    .coachingSessionsCount(request, actionId)
                    .first() ?: 0L
            // Same rule as the fixed queries, using the request's own pageInfo. With from 10, size
            // 10 and total 20, 20 < 20 gives false.
            val hasMoreSessions =
                request.pageInfo.from + request.pageInfo.size < totalSessionsCount
            val dashboardSessions =
                sessions.map { it.toFeedbackReviewSession() }
            Result.success(
                FeedbackReviews.Response(
                    sessions = dashboardSessions,
                    pageInfo = request.pageInfo,
                    hasMore = hasMoreSessions,
                    total = totalSessionsCount
                )
            )
        }
        .catch {
            emit(Result.failure(it.toFelixError(ErrorType.Domain)))
        }
        .wrap()

    /**
     * Wraps the same count that coachingSessions reads internally, for callers that only need the
     * total.
     */
    internal fun coachingSessionsCount(
        request: FeedbackReviews.Request,
        actionId: ActionId
    ) = localDatasource
        .coachingSessionsCount(request, actionId)
        .map {
            Result.success(it ?: 0L)
        }
        .catch {
            emit(Result.failure(it.toFelixError(ErrorType.Domain)))
        }
        .wrap()
}
