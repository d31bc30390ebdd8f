/*
 * Produces a Paging 3 flow of review sessions for a request by wrapping the local datasource's
 * paging source in a Pager. Pager calls the factory lambda whenever it needs a fresh source, such
 * as after invalidation. Each database row is then mapped to a FeedbackReviewSession.
 */
package com.caltavik.felix.coaching.dashboard.datasource.feedback

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.map
import com.caltavik.felix.coaching.dashboard.beans.FeedbackReviews
import com.caltavik.felix.coaching.dashboard.mappers.toFeedbackReviewSession
import com.caltavik.felix.utils.ActionId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

fun FeedbackCoachingRepository.coachingSessionsAsPageData(
    request: FeedbackReviews.Request,
    actionId: ActionId
): Flow<PagingData<FeedbackReviews.Session>> {
    // The request's page size sets the first load, later pages and the jump threshold alike; with
    // placeholders off, no null items are shown.
    val pagingConfig = PagingConfig(
        pageSize = request.pageInfo.size,
        enablePlaceholders = false,
        initialLoadSize = request.pageInfo.size,
        jumpThreshold = request.pageInfo.size
    )
    val sessionPager = Pager(pagingConfig) {
        localDatasource.coachingSessionsAsPageData(
            request,
            actionId
        )
    }
    // The PagingData.map runs per item as pages load, and debounce(300L) drops any emission
    // followed by another within 300 ms.
    return sessionPager.flow
        .map { it.map { it.toFeedbackReviewSession() } }
        .debounce(300L)
        .distinctUntilChanged()
}
