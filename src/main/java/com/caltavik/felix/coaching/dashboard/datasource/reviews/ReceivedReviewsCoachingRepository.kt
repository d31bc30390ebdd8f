/*
 * Exposes coaching review sessions, counts, reviewers and session summaries from a local
 * datasource as flows of Result values. Each method takes a datasource flow, maps every emission
 * to domain beans and wraps it in Result.success. It turns any exception into Result.failure with
 * a domain error type, then hands the flow to wrap. List methods that build a Response also read
 * the matching count flow for each emitted page, to fill total and hasMore. The top-level paging
 * extension draws its sources from the same localDatasource field, so it shares the repository's
 * datasource instance.
 */
package com.caltavik.felix.coaching.dashboard.datasource.reviews

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.map
import com.caltavik.felix.coaching.dashboard.beans.ReceivedFeedbackReviews
import com.caltavik.felix.coaching.dashboard.mappers.toReceivedReviewSession
import com.caltavik.felix.utils.ActionId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import com.caltavik.felix.beans.data.Result
import com.caltavik.felix.beans.enums.EntityType
import com.caltavik.felix.beans.error.toFelixError
import com.caltavik.felix.beans.exceptions.ErrorType
import com.caltavik.felix.beans.network.PageInfo
import com.caltavik.felix.coaching.dashboard.beans.CoachingSession
import com.caltavik.felix.coaching.dashboard.mappers.asCoachingSummary
import com.caltavik.felix.coaching.dashboard.mappers.toCoachingReviewer
import com.caltavik.felix.core.wrap
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first

/**
 * Page size, initial load size and jump threshold all equal request.pageInfo.size, so a size of 20
 * gives 20-item pages and a first load of 20 rather than Paging's default of three pages.
 * Placeholders are off, so only loaded items appear. The factory lambda runs each time the Pager
 * needs a new PagingSource, such as after invalidation, and always passes the same request and
 * actionId.
 */
fun ReceivedReviewsCoachingRepository.coachingSessionsAsPageData(
    request: ReceivedFeedbackReviews.Request,
    actionId: ActionId,
): Flow<PagingData<ReceivedFeedbackReviews.Session>> =
    Pager(
        config = PagingConfig(
            pageSize =  request.pageInfo.size,
            enablePlaceholders = false,
            initialLoadSize = request.pageInfo.size,
            jumpThreshold = request.pageInfo.size

        ),
        pagingSourceFactory = {
                      localDatasource.coachingSessionsAsPageData(
                          request = request,
                          actionId = actionId
                      )
        }
    ).flow.map {
        // The outer map runs once per PagingData generation, and this PagingData.map converts each
        // loaded item. Further down the chain, debounce(300) drops a generation followed by
        // another within 300 ms, and distinctUntilChanged drops one equal to the last emitted.
        it.map {
            it.toReceivedReviewSession()
        }
    }
        .debounce(300)
        .distinctUntilChanged()

/**
 * Because each catch sits after its map, errors from the datasource or from mapping reach
 * collectors as a failed Result rather than as an exception.
 */
class ReceivedReviewsCoachingRepository {
    // Created once per repository and read by every method and by the paging extension through
    // internal visibility.
    internal val localDatasource: ReceivedReviewsCoachingLocalDatasource =
        ReceivedReviewsCoachingLocalDatasource()

    internal fun recentlyAssignedSessionsCount(
        learnerId: String,
        actionId: ActionId
    ) = wrap(
        localDatasource.recentlyAssignedSessionsCount(learnerId, actionId).map {
            // A null emission becomes 0L, so a success always carries a number.
            Result.success(it ?: 0L)
        }.catch {
            // After catch emits this failure the flow completes, so no later counts arrive.
            emit(Result.failure(it.toFelixError(ErrorType.Domain)))
        }
    )

    // Emits one Response per list emission from the datasource; pageInfo defaults to PageInfo()
    // when omitted.
    internal fun recentlyAssignedSessions(
        learnerId: String,
        pageInfo: PageInfo = PageInfo(),
        actionId: ActionId
    ) = wrap(
        localDatasource.recentlyAssignedSessions(learnerId, pageInfo, actionId)
            .map { result ->
                val count = localDatasource.recentlyAssignedSessionsCount(learnerId, actionId).first() ?: 0L
                // The count comes from first(), a single read rather than a subscription, so total
                // reflects the count when this page arrived. Example: from 0, size 20, count 45
                // gives 0 + 20 < 45, so hasMore is true; from 40 gives 60 < 45, so hasMore is
                // false.
                Result.success(
                    ReceivedFeedbackReviews.Response(
                        sessions = result.map { it.toReceivedReviewSession() },
                        pageInfo = pageInfo,
                        hasMore = pageInfo.from + pageInfo.size < count,
                        total = count
                    )
                )
            }.catch {
                emit(Result.failure(it.toFelixError(ErrorType.Domain)))
            }
    )

    internal fun recentlyReviewedSessionsCount(
        learnerId: String,
        actionId: ActionId
    ) = wrap(
        localDatasource.recentlyReviewedSessionsCount(learnerId, actionId).map {
            Result.success(it ?: 0L)
        }.catch {
            emit(Result.failure(it.toFelixError(ErrorType.Domain)))
        }
    )

    // Same page-plus-count pattern as recentlyAssignedSessions, but with the reviewed-sessions
    // list and count queries.
    internal fun recentlyReviewedSessions(
        learnerId: String,
        pageInfo: PageInfo = PageInfo(),
        actionId: ActionId
    ) = wrap(
        localDatasource.recentlyReviewedSessions(learnerId, pageInfo, actionId)
            .map { result ->
                val count = localDatasource.recentlyReviewedSessionsCount(learnerId, actionId).first() ?: 0L
                Result.success(
                    ReceivedFeedbackReviews.Response(
                        sessions = result.map { it.toReceivedReviewSession() },
                        pageInfo = pageInfo,
                        hasMore = pageInfo.from + pageInfo.size < count,
                        total = count
                    )
                )
            }.catch {
                emit(Result.failure(it.toFelixError(ErrorType.Domain)))
            }
    )

    // Counts by learner only, whereas coachingSessionsCount takes the whole request.
    internal fun countCoachingSessionsLearnerId(
        learnerId: String,
        actionId: ActionId
    ) = wrap(
        localDatasource.countCoachingSessionsByLearnerId(learnerId, actionId).map {
            Result.success(it ?: 0L)
        }.catch {
            emit(Result.failure(it.toFelixError(ErrorType.Domain)))
        }
    )

    internal fun upcomingSessionsCount(
        learnerId: String,
        actionId: ActionId
    ) = wrap(
        localDatasource.upcomingSessionsCount(learnerId, actionId).map {
            Result.success(it ?: 0L)
        }.catch {
            emit(Result.failure(it.toFelixError(ErrorType.Domain)))
        }
    )

    // Same page-plus-count pattern, built on the upcoming-sessions list and count queries.
    internal fun upcomingSessions(
        learnerId: String,
        pageInfo: PageInfo = PageInfo(),
        actionId: ActionId
    ) = wrap(
        localDatasource.upcomingSessions(learnerId, pageInfo, actionId).map { result ->
            val count = localDatasource.upcomingSessionsCount(learnerId, actionId).first() ?: 0L
            Result.success(
                ReceivedFeedbackReviews.Response(
                    sessions = result.map { it.toReceivedReviewSession() },
                    pageInfo = pageInfo,
                    hasMore = pageInfo.from + pageInfo.size < count,
                    total = count
                )
            )
        }.catch { emit(Result.failure(it.toFelixError(ErrorType.Domain))) }
    )

    // The same request, with its filters and pageInfo, drives both the list query and the count
    // query, so total and hasMore describe the filtered set.
    internal fun coachingSessions(
        request: ReceivedFeedbackReviews.Request,
        actionId: ActionId
    ) = wrap(
        localDatasource.coachingSessions(
            request,
            actionId
        ).map { result ->
            // Total count is read once per page to decide whether more pages exist
            val count = localDatasource.coachingSessionsCount(request, actionId).first() ?: 0L
            // Example: from 20, size 20, count 40 gives 40 < 40, which is false, so an exactly
            // full last page reports no more.
            val hasMore = request.pageInfo.from + request.pageInfo.size < count
            Result.success(
                ReceivedFeedbackReviews.Response(
                    sessions = result.map { it.toReceivedReviewSession() },
                    pageInfo = request.pageInfo,
                    hasMore = hasMore,
                    total = count
                )
            )
        }.catch { emit(Result.failure(it.toFelixError(ErrorType.Domain))) }
    )

    // A null count becomes 0L, and errors become a domain failure, as in the other count methods.
    internal fun coachingSessionsCount(
        request: ReceivedFeedbackReviews.Request,
        actionId: ActionId
    ) = wrap(
        localDatasource.coachingSessionsCount(request, actionId).map {
            Result.success(it ?: 0L)
        }.catch {
            emit(Result.failure(it.toFelixError(ErrorType.Domain)))
        }
    )

    // Reads learnersForFilters and converts each row with toCoachingReviewer; an empty result
    // gives a success holding an empty list.
    internal fun reviewersForFilters(
        learnerId: String,
        coachingTypes: List<EntityType>,
        sessionType: CoachingSession.SessionType,
        actionId: ActionId
    ) = wrap(
        localDatasource.learnersForFilters(
            learnerId = learnerId, coachingTypes = coachingTypes, sessionType = sessionType, actionId = actionId
        ).map { result ->
            val categories = result.map {
                it.toCoachingReviewer()
            }
            Result.success(categories)
        }.catch {
            emit(Result.failure(it.toFelixError(ErrorType.Domain)))
        }
    )

    // Converts each filtered row with asCoachingSummary, with the same null-free success and
    // domain-failure handling as reviewersForFilters.
    internal fun coachingSessionForFilters(
        learnerId: String,
        coachingTypes: List<EntityType>,
        sessionType: CoachingSession.SessionType,
        actionId: ActionId
    ) = wrap(
        localDatasource.coachingSessionForFilters(
            learnerId = learnerId, coachingTypes = coachingTypes, sessionType = sessionType, actionId = actionId
        ).map { result ->
            val categories = result.map {
                it.asCoachingSummary()
            }
            Result.success(categories)
        }.catch {
            emit(Result.failure(it.toFelixError(ErrorType.Domain)))
        }
    )

}
