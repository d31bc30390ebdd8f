/*
 * Turns the local self-review datasource's query flows into CFlows of Result values for the
 * coaching dashboard. Every method follows one pipeline. The datasource flow is mapped into domain
 * objects wrapped in Result.success. Any exception raised upstream or inside that mapping is
 * caught and emitted as a Result.failure of ErrorType.Domain, and the flow is then wrapped as a
 * CFlow. The paged methods pair each emitted page with the first value of the matching count flow
 * to fill in total and hasMore, while the count methods report a null count as zero.
 */
package com.caltavik.felix.coaching.dashboard.datasource.selfreview

import com.caltavik.felix.beans.data.Result
import com.caltavik.felix.beans.enums.EntityType
import com.caltavik.felix.beans.error.toFelixError
import com.caltavik.felix.beans.exceptions.ErrorType
import com.caltavik.felix.beans.network.PageInfo
import com.caltavik.felix.coaching.dashboard.beans.CoachingSession
import com.caltavik.felix.coaching.dashboard.beans.SelfReviews
import com.caltavik.felix.coaching.dashboard.mappers.asCoachingSummary
import com.caltavik.felix.coaching.dashboard.mappers.toSelfReviewSession
import com.caltavik.felix.core.CFlow
import com.caltavik.felix.core.wrap
import com.caltavik.felix.utils.ActionId
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class SelfReviewCoachingRepository {

    /**
     * Created once per repository instance and shared by every query below; internal, so code in
     * the same module can reach it directly.
     */
    internal val localDatasource = SelfReviewLocalDatasource()

    /**
     * Lists the coaching items that match a reviewer, the given entity types and a session type,
     * each converted with asCoachingSummary.
     */
    internal fun coachingSessionForFilters(
        reviewerId: String,
        coachingTypes: List<EntityType>,
        sessionType: CoachingSession.SessionType,
        actionId: ActionId
    ): CFlow<Result<List<CoachingSession.Coaching>>> =
        localDatasource.coachingSessionForFilters(
            reviewerId = reviewerId,
            coachingTypes = coachingTypes,
            sessionType = sessionType,
            actionId = actionId
        ).map {
            Result.success(it.map { it.asCoachingSummary() })
        }.catch {
            // The catch sits after map, so an exception thrown in asCoachingSummary also becomes a
            // failure Result; once it is emitted, the flow completes.
            emit(Result.failure(it.toFelixError(ErrorType.Domain)))
        }.wrap()


    /**
     * Each time the page query emits, the count query is read once with first(), so total reflects
     * the count at that moment and is not observed continuously.
     */
    internal fun coachingSessions(
        request: SelfReviews.Request,
        actionId: ActionId
    ): CFlow<Result<SelfReviews.Response>> =
        localDatasource.coachingSessions(request, actionId).map { selfReviewSessions ->
            val totalCount =
                localDatasource.coachingSessionsCount(request, actionId).first()!!
            // Compares the end of the requested page with the total. With from 0, size 20 and 45
            // sessions, 20 < 45 gives true. With from 40, 60 < 45 gives false. An exact fit such
            // as from 20, size 20, total 40 also gives false.
            val hasMore = request.pageInfo.from + request.pageInfo.size < totalCount
            Result.success(
                SelfReviews.Response(
                    sessions =
                    selfReviewSessions.map { it.toSelfReviewSession() },
                    pageInfo = request.pageInfo,
                    hasMore = hasMore,
                    total = totalCount
                )
            )
        }.catch { emit(Result.failure(it.toFelixError(ErrorType.Domain))) }.wrap()

    internal fun coachingSessionsCount(
        request: SelfReviews.Request,
        actionId: ActionId
    ): CFlow<Result<Long>> =
        localDatasource.coachingSessionsCount(request, actionId).map {
            // A null count from the datasource is reported as zero, not as a failure.
            Result.success(it ?: 0L)
        }.catch { emit(Result.failure(it.toFelixError(ErrorType.Domain))) }.wrap()

    /**
     * Counts all self-review sessions for one reviewer, with null mapped to zero.
     */
    internal fun countCoachingSessionsReviewerId(
        reviewerId: String,
        actionId: ActionId
    ): CFlow<Result<Long>> =
        localDatasource.countCoachingSessionsByReviewerId(reviewerId, actionId).map {
            Result.success(it ?: 0L)
        }.catch { emit(Result.failure(it.toFelixError(ErrorType.Domain))) }.wrap()

    /**
     * Same paging pipeline as coachingSessions, filtered to the in-progress sessions of one
     * reviewer; pageInfo falls back to PageInfo() when omitted.
     */
    internal fun inProgressSessions(
        reviewerId: String,
        pageInfo: PageInfo = PageInfo(),
        actionId: ActionId
    ): CFlow<Result<SelfReviews.Response>> =
        localDatasource.inProgressSessions(reviewerId, pageInfo, actionId).map { selfReviewSessions ->
            val totalCount =
                localDatasource.inProgressSessionsCount(reviewerId, actionId).first()!!
            val hasMore = pageInfo.from + pageInfo.size < totalCount
            Result.success(
                SelfReviews.Response(
                    sessions =
                    selfReviewSessions.map { it.toSelfReviewSession() },
                    pageInfo = pageInfo,
                    hasMore = hasMore,
                    total = totalCount
                )
            )
        }.catch { emit(Result.failure(it.toFelixError(ErrorType.Domain))) }.wrap()

    /**
     * Total in-progress sessions for the reviewer, from the same datasource count that
     * inProgressSessions reads for hasMore, with null becoming zero.
     */
    internal fun inProgressSessionsCount(
        reviewerId: String,
        actionId: ActionId
    ): CFlow<Result<Long>> =
        localDatasource.inProgressSessionsCount(reviewerId, actionId).map {
            Result.success(it ?: 0L)
        }.catch { emit(Result.failure(it.toFelixError(ErrorType.Domain))) }.wrap()

    /**
     * Paged recently assigned sessions; the datasource's recently assigned count, read at the time
     * of each page, decides hasMore and total.
     */
    internal fun recentlyAssignedSessions(
        reviewerId: String,
        pageInfo: PageInfo = PageInfo(),
        actionId: ActionId
    ): CFlow<Result<SelfReviews.Response>> =
        localDatasource.recentlyAssignedSessions(reviewerId, pageInfo, actionId)
            .map { selfReviewSessions ->
                val totalCount =
                    localDatasource.recentlyAssignedSessionsCount(reviewerId, actionId).first()!!
                val hasMore = pageInfo.from + pageInfo.size < totalCount
                Result.success(
                    SelfReviews.Response(
                        sessions =
                        selfReviewSessions.map { it.toSelfReviewSession() },
                        pageInfo = pageInfo,
                        hasMore = hasMore,
                        total = totalCount
                    )
                )
            }.catch { emit(Result.failure(it.toFelixError(ErrorType.Domain))) }.wrap()

    /**
     * Count counterpart of recentlyAssignedSessions, returning zero when the datasource gives
     * null.
     */
    internal fun recentlyAssignedSessionsCount(
        reviewerId: String,
        actionId: ActionId
    ): CFlow<Result<Long>> =
        localDatasource.recentlyAssignedSessionsCount(reviewerId, actionId).map {
            Result.success(it ?: 0L)
        }.catch { emit(Result.failure(it.toFelixError(ErrorType.Domain))) }.wrap()

}
