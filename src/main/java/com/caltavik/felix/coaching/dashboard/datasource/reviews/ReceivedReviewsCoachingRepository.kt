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

/**
 * Initial load and later pages both request pageInfo.size items with placeholders off. Each
 * invalidation builds a fresh paging source from this same request.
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
                      coachingSessionsAsPageData(
                          localDatasource = localDatasource,
                          request = request,
                          actionId = actionId
                      )
        }
    ).flow.map {
        // Items are mapped per page; afterwards, an emission followed by another within 300 ms is
        // dropped.
        it.map {
            it.toReceivedReviewSession()
        }
    }
        .debounce(300)
        .distinctUntilChanged()
