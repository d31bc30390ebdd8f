/*
 * Loads one page of coaching reviews for a reviewer's mission dashboard through the GraphQL
 * fetchReviews call and turns them into a CoachingGqlResponse. fetchMissionData fixes the coaching
 * entity types, chooses the entity states from the dashboard type, and gives fetchReviews a mapper
 * that converts the query data with getCoachingGQlResponse. Errors from the call, or reviews that
 * come back null in the mapped data, end up as the Left side of the returned Either.
 */
package com.caltavik.felix.datasource.remote.mission

import com.caltavik.felix.basecoaching.ListReviewQuery
import com.caltavik.felix.basecoaching.type.CoachingEntityState
import com.caltavik.felix.beans.enums.DashboardType
import com.caltavik.felix.beans.enums.EntityType
import com.caltavik.felix.beans.exceptions.ErrorType
import com.caltavik.felix.beans.exceptions.FelixError
import com.caltavik.felix.beans.exceptions.noRecordError
import com.caltavik.felix.beans.network.PageInfo
import com.caltavik.felix.core.logging.Logger
import com.caltavik.felix.datasource.mappers.gql.getCoachingGQlResponse
import com.caltavik.felix.datasource.responses.CoachingGqlResponse
import com.caltavik.felix.network.gqlApis.fetchReviews
import kotlin.coroutines.CoroutineContext
import arrow.core.Either
import arrow.core.continuations.either

class MissionDashboardRemoteDatasource {
    suspend fun fetchMissionData(
        reviewerId: String,
        pageInfo: PageInfo,
        type: DashboardType,
        moduleId: List<String> = listOf(),
        userIds: List<String> = listOf(),
        coroutineContext: CoroutineContext,
    ): Either<FelixError, CoachingGqlResponse> {
        Logger.i("ReviewerMissionDashboardRemoteDatasource", "Initiating call for mission dashboard")
        return either {
            // Only these four coaching entity types are requested, and each is sent as its value
            // field.
            val entityTypes = listOf(
                EntityType.VIDEO_PITCH_COACHING.value,
                EntityType.SCREEN_CAPTURE_COACHING.value,
                EntityType.TASK_EVALUATION_COACHING.value,
                EntityType.VOICE_OVER_PPT_COACHING.value,
            )
            // ACTIVE asks for active entities only and COMPLETED for completed ones only; any
            // other DashboardType falls to the else branch and asks for both states.
            val states = when (type) {
                DashboardType.ACTIVE -> {
                    listOf(CoachingEntityState.ACTIVE)
                }
                DashboardType.COMPLETED -> {
                    listOf(CoachingEntityState.COMPLETED)
                }
                else -> {
                    listOf(CoachingEntityState.ACTIVE, CoachingEntityState.COMPLETED)
                }
            }
            // The arguments are mapped by name: moduleId goes to reviewerIds, userIds goes to
            // tags, and the entity-type values go to levels.
            val apiResult = fetchReviews(
                reviewerId = reviewerId,
                reviewerIds = moduleId,
                levels = entityTypes,
                tags = userIds,
                states = states,
                jsonElementMapper = { reviewResponse: ListReviewQuery.Data? ->
                    val response = reviewResponse?.reviewWrapper?.listReviews?.let { listReviews ->
                        listReviews.reviews?.let { reviews ->
                            getCoachingGQlResponse(
                                reviews,
                                listReviews.cursor,
                                listReviews.hasMore,
                                listReviews.numTotalObjects,
                                reviewerId,
                            )
                        }
                    }
                    // Missing reviews end the enclosing block with a no-record error
                    response ?: shift(noRecordError(ErrorType.Domain, "reviews are null"))
                },
                pageInfo = pageInfo,
                ioDispatcher = coroutineContext,
            )
            // bind gives back the Right value as the block's result, or ends the either block with
            // the Left error from fetchReviews.
            apiResult.bind()
        }
    }
}
