/*
 * Supplies the SQLDelight-backed paging source for review sessions. The public extension takes the
 * shared database, creating and storing one if globalDatabase is empty. It then hands that
 * database's feedback queries to a private builder. The builder derives the filter values from the
 * request and passes the same filters to a count query and to a page query. QueryPagingSource uses
 * the count as the total and calls the lambda with a limit and offset for each page.
 */
package com.caltavik.felix.coaching.dashboard.datasource.feedback

import androidx.paging.PagingSource
import com.caltavik.felix.coaching.dashboard.beans.FeedbackReviews
import com.caltavik.felix.coaching.dashboard.beans.coachingIds
import com.caltavik.felix.coaching.dashboard.beans.entityTypes
import com.caltavik.felix.coaching.dashboard.beans.getDateRange
import com.caltavik.felix.coaching.dashboard.beans.isUnscheduledSession
import com.caltavik.felix.coaching.dashboard.beans.userIds
import com.caltavik.felix.core.database.Database
import com.caltavik.felix.core.database.createDriverInternal
import com.caltavik.felix.core.ioDispatcher
import com.caltavik.felix.database.coaching.dashboard.feedback.FeedbackCoachingQueries
import com.caltavik.felix.database.coaching.dashboard.feedback.FeedbackSession
import com.caltavik.felix.globalDatabase
import com.caltavik.felix.toLong
import com.caltavik.felix.utils.ActionId
import com.squareup.sqldelight.android.paging3.QueryPagingSource

/**
 * The repository's Pager factory calls this for every new paging source, so the database lookup
 * runs again on each refresh.
 */
internal fun FeedbackLocalDatasource.coachingSessionsAsPageData(
    request: FeedbackReviews.Request,
    actionId: ActionId
): PagingSource<Long, FeedbackSession> {
    // Lazily create and cache the shared database if none exists yet
    val database = globalDatabase.get() ?: Database(createDriverInternal()).also {
        globalDatabase.set(it)
    }
    return coachingSessionsAsPageDataInternal(
        request,
        database.database.feedbackCoachingQueries,
        actionId
    )
}

private fun coachingSessionsAsPageDataInternal(
    request: FeedbackReviews.Request,
    feedbackCoachingQueries: FeedbackCoachingQueries,
    id: ActionId
): PagingSource<Long, FeedbackSession> {
    // These values are read once and shared by both queries, so the total matches the rows the
    // pages return. A null range gives scheduleRangeFilter 0 with both dates 0; a present range
    // gives 1 with its first and second values.
    val range = request.filters.getDateRange()
    val userIds = request.filters.userIds()
    val coachingIds = request.filters.coachingIds()
    val entityTypes = request.filters.entityTypes()
    // Each list filter goes with its size, e.g. three selected users give filterUsers = 3 and none
    // give 0. sortField joins the sort field and order names with no separator. Both queries run
    // on ioDispatcher().
    return QueryPagingSource(
        feedbackCoachingQueries.allCoachingSessionsCount(
            reviewerId = request.reviewerId,
            entityTypes = entityTypes,
            filterByType = coachingIds.size.toLong(),
            coachingIds = coachingIds,
            userIds = userIds,
            filterUsers = userIds.size.toLong(),
            requireCompletedSessions = request.sessionType.value,
            unscheduledSession = request.filters.isUnscheduledSession().toLong(),
            scheduleRangeFilter = if (range != null) 1L else 0L,
            startDate = range?.first ?: 0,
            endDate = range?.second ?: 0,
            searchString = request.searchString.orEmpty(),
        ),
        feedbackCoachingQueries,
        ioDispatcher(),
        { limit: Long, offset: Long ->
            feedbackCoachingQueries.allCoachingSessions(
                reviewerId = request.reviewerId,
                entityTypes = request.filters.entityTypes(),
                filterByType = coachingIds.size.toLong(),
                coachingIds = coachingIds,
                userIds = userIds,
                filterUsers = userIds.size.toLong(),
                requireCompletedSessions = request.sessionType.value,
                unscheduledSession = request.filters.isUnscheduledSession().toLong(),
                scheduleRangeFilter = if (range == null) 0L else 1L,
                startDate = range?.first ?: 0,
                endDate = range?.second ?: 0,
                searchString = request.searchString.orEmpty(),
                sortField = request.sortField.name + request.sortOrder.name,
                size = limit,
                start = offset,
            )
        },
    )
}
