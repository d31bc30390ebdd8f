/*
 * Builds a SQLDelight-backed paging source for self-review sessions. The public entry point first
 * makes sure a shared database is registered in globalDatabase. It then hands that database's
 * self-review queries to a private helper, which turns the request's reviewer, filters, session
 * type, search text and sort settings into a count query and a limit/offset page query.
 */
package com.caltavik.felix.coaching.dashboard.datasource.selfreview

import androidx.paging.PagingSource
import com.caltavik.felix.coaching.dashboard.beans.SelfReviews
import com.caltavik.felix.coaching.dashboard.beans.coachingIds
import com.caltavik.felix.coaching.dashboard.beans.entityTypes
import com.caltavik.felix.coaching.dashboard.beans.userIds
import com.caltavik.felix.core.database.Database
import com.caltavik.felix.core.database.createDriverInternal
import com.caltavik.felix.core.ioDispatcher
import com.caltavik.felix.database.coaching.dashboard.selfreview.SelfReviewCoachingQueries
import com.caltavik.felix.database.coaching.dashboard.selfreview.SelfReviewSessions
import com.caltavik.felix.globalDatabase
import com.caltavik.felix.utils.ActionId
import com.squareup.sqldelight.android.paging3.QueryPagingSource

fun SelfReviewLocalDatasource.coachingSessionsAsPageData(
    request: SelfReviews.Request,
    actionId: ActionId
): PagingSource<Long, SelfReviewSessions> {

    // Lazily create and register the shared database when none exists yet
    var database = globalDatabase.get()
    if (database == null) {
        database = Database(createDriverInternal())
        globalDatabase.set(database)
    }

    return coachingSessionsAsPageDataInternal(
        request,
        database.database.selfReviewCoachingQueries,
        actionId
    )
}

private fun coachingSessionsAsPageDataInternal(
    request: SelfReviews.Request,
    queries: SelfReviewCoachingQueries,
    id: ActionId
): PagingSource<Long, SelfReviewSessions> = request.run {
    request.filters.userIds()
    // The coaching IDs are computed once, so both queries receive the same list along with its
    // size as a Long.
    val coachingIds = request.filters.coachingIds()
    // The count query gives the total number of rows, the queries object acts as the transacter,
    // and the IO dispatcher runs the queries off the main thread, while the lambda loads one page
    // for each limit and offset. A null search string becomes "" in both calls so the count
    // matches the rows. The sort key joins the two enum names, so a field named X with order Y is
    // sent as "XY".
    QueryPagingSource(
        queries.allSelfReviewSessionsCount(
            request.reviewerId,
            request.filters.entityTypes(),
            coachingIds.size.toLong(),
            coachingIds,
            request.sessionType.value,
            request.searchString ?: ""
        ),
        queries,
        ioDispatcher(),
        { limit, offset ->
            queries.allSelfReviewSessions(
                request.reviewerId,
                request.filters.entityTypes(),
                coachingIds.size.toLong(),
                coachingIds,
                request.sessionType.value,
                request.searchString ?: "",
                request.sortField.name + request.sortOrder.name,
                limit,
                offset,
            )
        },
    )
}
