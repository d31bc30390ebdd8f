/*
 * Builds a ListReviewQuery from optional filter lists and a page window, logs the request, and
 * runs it on the shared practice GraphQL client. The response data goes to a caller-supplied
 * mapper, and the result is an Either holding either a FelixError or the mapped response.
 */
package com.caltavik.felix.network.gqlApis

import arrow.core.Either
import com.apollographql.apollo3.api.Optional
import com.caltavik.felix.basecoaching.ListReviewQuery
import com.caltavik.felix.basecoaching.type.CoachingEntityState
import com.caltavik.felix.basecoaching.type.ReviewFilter
import com.caltavik.felix.beans.exceptions.FelixError
import com.caltavik.felix.beans.network.PageInfo
import com.caltavik.felix.core.logging.Logger
import com.caltavik.felix.core.network.executeQuery
import com.caltavik.felix.core.network.globalPracticeGQLClient
import com.caltavik.felix.datasource.responses.CoachingGqlResponse
import kotlin.coroutines.CoroutineContext

suspend fun fetchReviews(
    reviewerId: String?,
    reviewerIds: List<String>?,
    levels: List<Int>?,
    tags: List<String>?,
    states: List<CoachingEntityState>?,
    jsonElementMapper: suspend (ListReviewQuery.Data) -> CoachingGqlResponse,
    pageInfo: PageInfo,
    ioDispatcher: CoroutineContext
): Either<FelixError, CoachingGqlResponse> {
    // Each null list becomes an empty list, so an omitted filter is sent as an empty list rather
    // than as null.
    val reviewFilter = ReviewFilter(
        entityState = states.orEmpty(),
        userIds = tags.orEmpty(),
        moduleType = levels.orEmpty(),
        moduleId = reviewerIds.orEmpty()
    )
    // The page offset and size are always sent as present values, taken straight from pageInfo.
    val listReviewQuery = ListReviewQuery(
        filter = reviewFilter,
        from = Optional.present(pageInfo.from),
        size = Optional.present(pageInfo.size)
    )
    Logger.i(
        TAG,
        "Fetching Reviews for reviewerId $reviewerId $pageInfo"
    )
    return globalPracticeGQLClient.get()
        .executeQuery(
            query = listReviewQuery,
            ioDispatcher = ioDispatcher,
            mapper = { data -> jsonElementMapper(data!!) }
        )
}

private const val TAG = "ListReviewsApi"
