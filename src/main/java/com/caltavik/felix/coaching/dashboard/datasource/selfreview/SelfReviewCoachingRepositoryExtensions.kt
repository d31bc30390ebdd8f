/*
 * Serves the repository's self-review sessions as a stream of paged data. A Pager pulls pages from
 * the local datasource's paging source, and each page's database rows are mapped to session beans.
 * The stream is then debounced and deduplicated before it reaches collectors.
 */
package com.caltavik.felix.coaching.dashboard.datasource.selfreview

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.map
import com.caltavik.felix.coaching.dashboard.beans.SelfReviews
import com.caltavik.felix.coaching.dashboard.mappers.toSelfReviewSession
import com.caltavik.felix.utils.ActionId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

fun SelfReviewCoachingRepository.coachingSessionsAsPageData(
    request: SelfReviews.Request,
    actionId: ActionId
): Flow<PagingData<SelfReviews.Session>> {
    // The page size comes from the request, and placeholders are off, so only loaded items appear.
    // The factory lambda builds a fresh paging source whenever the Pager needs one, for example
    // after the previous source is invalidated.
    val pagingDataFlow = Pager(
        config = PagingConfig(pageSize = request.pageInfo.size, enablePlaceholders = false),
        pagingSourceFactory = {
            localDatasource.coachingSessionsAsPageData(request, actionId)
        }
    ).flow
    // Map database rows to session beans, then debounce to avoid flooding with rapid page updates
    return pagingDataFlow.map { pagingData ->
        pagingData.map { session -> session.toSelfReviewSession() }
    }.debounce(300L).distinctUntilChanged()
}
