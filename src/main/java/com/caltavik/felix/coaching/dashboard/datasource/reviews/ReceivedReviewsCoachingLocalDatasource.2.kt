package com.caltavik.felix.coaching.dashboard.datasource.reviews

import androidx.paging.j1_2
import com.caltavik.felix.globalDatabase
import com.caltavik.felix.toLong
import com.caltavik.felix.coaching.dashboard.beans.ReceivedFeedbackReviews
import com.caltavik.felix.coaching.dashboard.beans.coachingIds
import com.caltavik.felix.coaching.dashboard.beans.entityTypes
import com.caltavik.felix.coaching.dashboard.beans.getDateRange
import com.caltavik.felix.coaching.dashboard.beans.isUnscheduledSession
import com.caltavik.felix.coaching.dashboard.beans.userIds
import com.caltavik.felix.core.database.Database
import com.caltavik.felix.core.database.createDriverInternal
import com.caltavik.felix.core.ioDispatcher
import com.caltavik.felix.database.coaching.dashboard.recivedreviews.ReceivedFeedback
import com.caltavik.felix.database.coaching.dashboard.recivedreviews.ReceivedReviewsCoachingQueries
import com.caltavik.felix.utils.ActionId
import paging.createDataSourceFactory

fun ReceivedReviewsCoachingLocalDatasource.coachingSessionsAsPageData(request: ReceivedFeedbackReviews.Request, actionId: ActionId): j1_2<Int, ReceivedFeedback> {
    // Lazily creates and stores the global database when it is not set yet
    return coachingSessionsAsPageDataInternal(request, globalDatabase.let { it.get() ?: Database(createDriverInternal()).also { db -> it.set(db) } }.database.receivedReviewsCoachingQueries, actionId)
}

/**
 * The count query sets the total and the provider fetches each page by skip and limit, so both
 * calls must get the same filter arguments in the same order or the total and the pages will
 * disagree.
 */
private fun coachingSessionsAsPageDataInternal(req: ReceivedFeedbackReviews.Request, queries: ReceivedReviewsCoachingQueries, parentTraceId: ActionId): j1_2<Int, ReceivedFeedback> {
    // When the range is null, the query gets flag 0 and both bounds become 0 as placeholders;
    // otherwise it gets flag 1 with the range's first and second values.
    val range = req.filters.getDateRange()
    // Each id list is passed along with its size as a Long, which is 0 when the list is empty.
    val users = req.filters.userIds()
    val coachings = req.filters.coachingIds()
    // A null search string becomes "". The page sort key joins sortField and sortOrder names with
    // no separator.
    return queries.allReceivedFeedbackCoachingSessionsCount(
        req.learnerId,
        req.filters.entityTypes(),
        coachings.size.toLong(),
        coachings,
        users,
        users.size.toLong(),
        req.sessionType.value,
        req.filters.isUnscheduledSession().toLong(),
        if(range == null) 0L else 1L,
        range?.first ?: 0L,
        range?.second ?: 0L,
        req.searchString ?: ""
    ).createDataSourceFactory(
        queries = queries,
        executionContext = ioDispatcher(),
        queryProvider = { skip, limit ->
            queries.allReceivedFeedbackCoachingSessions(
                req.learnerId,
                req.filters.entityTypes(),
                coachings.size.toLong(),
                coachings,
                users,
                users.size.toLong(),
                req.sessionType.value,
                req.filters.isUnscheduledSession().toLong(),
                if(range == null) 0L else 1L,
                range?.first ?: 0L,
                range?.second ?: 0L,
                req.searchString ?: "",
                req.sortField.name + req.sortOrder.name,
                skip,
                limit
            )
        },
        parentTraceId = parentTraceId
    )
}
