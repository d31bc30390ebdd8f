/*
 * Exposes reviewer data from local storage as flows, wrapping each list emitted by the learner
 * lookup or the search query in Result.success. Neither method builds a failure Result, and no
 * state is kept between calls.
 */
package com.caltavik.felix.datasource.repository

import com.caltavik.felix.beans.data.Result
import com.caltavik.felix.beans.enity.ModuleLearners
import com.caltavik.felix.core.logging.Logger
import com.caltavik.felix.database.search.ReviewerEntitySearch
import com.caltavik.felix.datasource.local.getLearners
import com.caltavik.felix.datasource.local.getResult
import com.caltavik.felix.models.search.ReviewerSearchRequest
import com.caltavik.felix.utils.ActionId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ReviewerSearchRepository {

    internal fun getAllLearner(
        reviewerId: String,
        actionId: ActionId,
    ): Flow<Result<List<ModuleLearners>>> {
        // This map never yields a failure Result, so any exception thrown by the upstream flow
        // reaches the collector instead.
        return getLearners(reviewerId, actionId).map { Result.success(it) }
    }

    internal fun getSearchResults(request: ReviewerSearchRequest, actionId: ActionId): Flow<Result<List<ReviewerEntitySearch>>> {
        Logger.i("ReviewerSearchRepository", "search query initiating $request")
        // Only reviewerId, searchString, userIds and entityTypes are taken from the request;
        // actionId is passed alongside them.
        return getResult(request.reviewerId, request.searchString,request.userIds, request.entityTypes, actionId).map {
            Result.success(it)
        }
    }
}
