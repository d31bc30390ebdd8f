/*
 * Reads received coaching reviews for a learner from the local SQLDelight database and exposes
 * each query as a Kotlin Flow or as a Paging source. Every method first takes the process-wide
 * database held in globalDatabase, building one from createDriverInternal when none is stored yet,
 * and then calls one generated query on receivedReviewsCoachingQueries. Each list method has a
 * Count twin that takes the same filter or time arguments without paging, so a list and its total
 * describe the same rows. The asFlow chains re-run their query when SQLDelight reports a table
 * change and drop results equal to the previous one. coachingSessionsAsPageData hands the same
 * filtered query to QueryPagingSource for paged loading.
 */
package com.caltavik.felix.coaching.dashboard.datasource.reviews

import com.caltavik.felix.beans.enums.EntityType
import com.caltavik.felix.beans.network.PageInfo
import com.caltavik.felix.coaching.dashboard.beans.CoachingSession
import com.caltavik.felix.coaching.dashboard.beans.ReceivedFeedbackReviews
import com.caltavik.felix.coaching.dashboard.beans.coachingIds
import com.caltavik.felix.coaching.dashboard.beans.entityTypes
import com.caltavik.felix.coaching.dashboard.beans.getDateRange
import com.caltavik.felix.coaching.dashboard.beans.isUnscheduledSession
import com.caltavik.felix.coaching.dashboard.beans.userIds
import com.caltavik.felix.core.database.Database
import com.caltavik.felix.core.database.createDriverInternal
import com.caltavik.felix.database.coaching.dashboard.recivedreviews.AllReviwersForReceivedCoachingSessions
import com.caltavik.felix.database.coaching.dashboard.recivedreviews.ReceivedFeedback
import com.caltavik.felix.database.coaching.dashboard.recivedreviews.ReceivedReviewCoachingSummary
import com.caltavik.felix.executeAsList
import com.caltavik.felix.executeAsListFlow
import com.caltavik.felix.executeAsOneOrNull
import com.caltavik.felix.globalDatabase
import com.caltavik.felix.toLong
import com.caltavik.felix.utils.ActionId
import com.squareup.sqldelight.runtime.coroutines.asFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.TimeZone
import kotlinx.datetime.minus
import kotlinx.datetime.plus
import androidx.paging.PagingSource
import com.caltavik.felix.core.ioDispatcher
import com.caltavik.felix.database.coaching.dashboard.recivedreviews.ReceivedReviewsCoachingQueries
import com.squareup.sqldelight.android.paging3.QueryPagingSource

/**
 * Holds no fields, so every call resolves the database again and any instance behaves like any
 * other.
 */
internal class ReceivedReviewsCoachingLocalDatasource {

    /**
     * Builds the filtered, sorted page of received feedback. Each id list is sent together with
     * its size, so two coaching ids give filterByType = 2 and an empty list gives 0. A missing
     * date range becomes scheduleRangeFilter = 0 with both bounds 0, and a range (a, b) becomes 1,
     * a, b. The sort key joins the two enum names with no separator, so names X and ASC give XASC.
     * asFlow emits the query at once and again on table changes, map executes it, and
     * distinctUntilChanged skips equal lists.
     */
    internal fun coachingSessions(request: ReceivedFeedbackReviews.Request, actionId: ActionId): Flow<List<ReceivedFeedback>> {
        // Reuse the shared database, creating and publishing it on first use
        val db = globalDatabase.get() ?: Database(createDriverInternal()).also { globalDatabase.set(it) }
        // These filter-derived values are computed once, when the flow is built, and are not
        // recomputed on later emissions.
        val filters = request.filters
        val dateRange = filters.getDateRange()
        val userIds = filters.userIds()
        val coachingIds = filters.coachingIds()
        val database = db.database.receivedReviewsCoachingQueries

        return database.allReceivedFeedbackCoachingSessions(
            request.learnerId,
            filters.entityTypes(),
            filterByType = coachingIds.size.toLong(),
            coachingIds = coachingIds,
            userIds = userIds,
            filterUsers = userIds.size.toLong(),
            requireCompletedSessions = request.sessionType.value,
            unscheduledSession = (filters.isUnscheduledSession()).toLong(),
            scheduleRangeFilter = dateRange?.let { 1L } ?: 0L,
            startDate = dateRange?.first ?: 0L,
            endDate = dateRange?.second ?: 0L,
            searchString = request.searchString.orEmpty(),
            sortField = request.sortField.name + request.sortOrder.name,
            size = request.pageInfo.size.toLong(),
            start = request.pageInfo.from.toLong()
        ).asFlow().map { it.executeAsList(actionId) }.distinctUntilChanged()
    }

    /**
     * Counts the rows coachingSessions would match before paging. It passes the identical filter
     * arguments but no sort key, size or start. Any change to the filter mapping in
     * coachingSessions must be copied here, or the totals and the pages disagree.
     */
    internal fun coachingSessionsCount(request: ReceivedFeedbackReviews.Request, actionId: ActionId): Flow<Long?> {
        val db = globalDatabase.get() ?: Database(createDriverInternal()).also { globalDatabase.set(it) }
        val filters = request.filters
        val dateRange = filters.getDateRange()
        val userIds = filters.userIds()
        val coachingIds = filters.coachingIds()
        val database = db.database.receivedReviewsCoachingQueries

        return database.allReceivedFeedbackCoachingSessionsCount(
            request.learnerId,
            filters.entityTypes(),
            filterByType = coachingIds.size.toLong(),
            coachingIds = coachingIds,
            userIds = userIds,
            filterUsers = userIds.size.toLong(),
            requireCompletedSessions = request.sessionType.value,
            unscheduledSession = (filters.isUnscheduledSession()).toLong(),
            scheduleRangeFilter = dateRange?.let { 1L } ?: 0L,
            startDate = dateRange?.first ?: 0L,
            endDate = dateRange?.second ?: 0L,
            searchString = request.searchString.orEmpty()
        ).asFlow().map { it.executeAsOneOrNull(actionId) }.distinctUntilChanged()
    }

    /**
     * Sessions inside the window from now to one day ahead, with both bounds sent as epoch
     * seconds. Adding one DAY in the system time zone follows the calendar, so across a
     * daylight-saving change the window lasts 23 or 25 hours rather than 86400 seconds. Both
     * bounds are fixed when this is called, so the window does not move while the flow stays
     * collected.
     */
    internal fun upcomingSessions(
        learnerId: String,
        pageInfo: PageInfo = PageInfo(),
        actionId: ActionId
    ): Flow<List<ReceivedFeedback>> {
        val currentTime = Clock.System.now()
        val timeZone = TimeZone.currentSystemDefault()
        val tomorrow = currentTime.plus(1, DateTimeUnit.DAY, timeZone)
        val db = globalDatabase.get() ?: Database(createDriverInternal()).also { globalDatabase.set(it) }
        return db.database.receivedReviewsCoachingQueries
            .upcomingCoachingSessions(learnerId, currentTime.epochSeconds, tomorrow.epochSeconds, pageInfo.size.toLong(), pageInfo.from.toLong())
            .executeAsListFlow(actionId)
            .distinctUntilChanged()
    }

    /**
     * Uses the same kind of window as upcomingSessions but computes it again on its own call, so a
     * list and a count built at different moments can use slightly different bounds.
     */
    internal fun upcomingSessionsCount(
        learnerId: String,
        actionId: ActionId
    ): Flow<Long?> {
        val currentTime = Clock.System.now()
        val timeZone = TimeZone.currentSystemDefault()
        val tomorrow = currentTime.plus(1, DateTimeUnit.DAY, timeZone)
        val db = globalDatabase.get() ?: Database(createDriverInternal()).also { globalDatabase.set(it) }
        return db.database.receivedReviewsCoachingQueries
            .upcomingCoachingSessionsCount(learnerId, currentTime.epochSeconds, tomorrow.epochSeconds)
            .asFlow().map { it.executeAsOneOrNull(actionId) }.distinctUntilChanged()
    }

    /**
     * Sessions checked against a single lower bound, one calendar day before now in the system
     * zone, sent as epoch seconds and fixed at call time. When the caller gives no pageInfo, the
     * PageInfo() default supplies size and from.
     */
    internal fun recentlyReviewedSessions(
        learnerId: String,
        pageInfo: PageInfo = PageInfo(),
        actionId: ActionId
    ): Flow<List<ReceivedFeedback>> {
        val timeZone = TimeZone.currentSystemDefault()
        val yesterday = Clock.System.now().minus(1, DateTimeUnit.DAY, timeZone)
        val db = globalDatabase.get() ?: Database(createDriverInternal()).also { globalDatabase.set(it) }
        return db.database.receivedReviewsCoachingQueries
            .recentlyReviewedCoachingSessions(learnerId, yesterday.epochSeconds, pageInfo.size.toLong(), pageInfo.from.toLong())
            .executeAsListFlow(actionId)
            .distinctUntilChanged()
    }

    /**
     * Total for recentlyReviewedSessions, using the same learner and a cutoff computed separately,
     * without paging.
     */
    internal fun recentlyReviewedSessionsCount(
        learnerId: String,
        actionId: ActionId
    ): Flow<Long?> {
        val timeZone = TimeZone.currentSystemDefault()
        val yesterday = Clock.System.now().minus(1, DateTimeUnit.DAY, timeZone)
        val db = globalDatabase.get() ?: Database(createDriverInternal()).also { globalDatabase.set(it) }
        return db.database.receivedReviewsCoachingQueries
            .recentlyReviewedCoachingSessionsCount(learnerId, yesterday.epochSeconds)
            .asFlow().map { it.executeAsOneOrNull(actionId) }.distinctUntilChanged()
    }

    /**
     * Uses the same one-day-back cutoff as recentlyReviewedSessions but runs the assigned-sessions
     * query. pageInfo supplies size first and then from.
     */
    internal fun recentlyAssignedSessions(
        learnerId: String,
        pageInfo: PageInfo = PageInfo(),
        actionId: ActionId
    ): Flow<List<ReceivedFeedback>> {
        val timeZone = TimeZone.currentSystemDefault()
        val yesterday = Clock.System.now().minus(1, DateTimeUnit.DAY, timeZone)
        val db = globalDatabase.get() ?: Database(createDriverInternal()).also { globalDatabase.set(it) }
        return db.database.receivedReviewsCoachingQueries
            .recentlyAssignedCoachingSessions(learnerId, yesterday.epochSeconds, pageInfo.size.toLong(), pageInfo.from.toLong())
            .executeAsListFlow(actionId)
            .distinctUntilChanged()
    }

    /**
     * Total for recentlyAssignedSessions, with its own one-day-back cutoff and no paging.
     */
    internal fun recentlyAssignedSessionsCount(
        learnerId: String,
        actionId: ActionId
    ): Flow<Long?> {
        val timeZone = TimeZone.currentSystemDefault()
        val yesterday = Clock.System.now().minus(1, DateTimeUnit.DAY, timeZone)
        val db = globalDatabase.get() ?: Database(createDriverInternal()).also { globalDatabase.set(it) }
        return db.database.receivedReviewsCoachingQueries
            .recentlyAssignedCoachingSessionsCount(learnerId, yesterday.epochSeconds)
            .asFlow().map { it.executeAsOneOrNull(actionId) }.distinctUntilChanged()
    }

    /**
     * Unfiltered total for the learner. No filters, dates or paging reach this query, so its
     * result can differ from coachingSessionsCount for the same learner.
     */
    internal fun countCoachingSessionsByLearnerId(learnerId: String, actionId: ActionId): Flow<Long?> {
        val db = globalDatabase.get() ?: Database(createDriverInternal()).also { globalDatabase.set(it) }
        return db.database.receivedReviewsCoachingQueries
            .countReceivedFeedbackCoachingSessionsByLearnerId(learnerId)
            .asFlow().map { it.executeAsOneOrNull(actionId) }.distinctUntilChanged()
    }

    /**
     * Rows for the reviewer filter choices, limited by the learner, the given coaching types and
     * sessionType.value. That is the same value coachingSessions passes as
     * requireCompletedSessions.
     */
    internal fun learnersForFilters(
        learnerId: String,
        coachingTypes: List<EntityType>,
        sessionType: CoachingSession.SessionType,
        actionId: ActionId
    ): Flow<List<AllReviwersForReceivedCoachingSessions>> {
        val db = globalDatabase.get() ?: Database(createDriverInternal()).also { globalDatabase.set(it) }
        return db.database.receivedReviewsCoachingQueries
            .allReviwersForReceivedCoachingSessions(learnerId, coachingTypes, sessionType.value)
            .executeAsListFlow(actionId)
            .distinctUntilChanged()
    }

    /**
     * Coaching summaries for the filter choices, narrowed by the same three inputs as
     * learnersForFilters.
     */
    internal fun coachingSessionForFilters(
        learnerId: String,
        coachingTypes: List<EntityType>,
        sessionType: CoachingSession.SessionType,
        actionId: ActionId
    ): Flow<List<ReceivedReviewCoachingSummary>> {
        val db = globalDatabase.get() ?: Database(createDriverInternal()).also { globalDatabase.set(it) }
        return db.database.receivedReviewsCoachingQueries
            .receivedReviewCoachingSummary(learnerId, coachingTypes, sessionType.value)
            .executeAsListFlow(actionId)
            .distinctUntilChanged()
    }
}

/**
 * Paged counterpart of coachingSessions for the Paging library. It uses its receiver only as a
 * namespace, resolves the shared database inline and delegates the rest.
 */
internal fun ReceivedReviewsCoachingLocalDatasource.coachingSessionsAsPageData(request: ReceivedFeedbackReviews.Request, actionId: ActionId): PagingSource<Long, ReceivedFeedback> {
    // Lazily creates and stores the global database when it is not set yet
    return coachingSessionsAsPageDataInternal(request, globalDatabase.let { it.get() ?: Database(createDriverInternal()).also { db -> it.set(db) } }.database.receivedReviewsCoachingQueries, actionId)
}

/**
 * Wraps the filtered query in QueryPagingSource. The count query gives the total, and
 * queryProvider builds each page with the same filters plus the sort key. range, users and
 * coachings are derived once here and reused for every page, so a changed request needs a new
 * paging source. The lambda's first argument fills the size slot and its second fills the start
 * slot, the order coachingSessions uses for pageInfo.size and pageInfo.from. queries serves as the
 * transacter, and ioDispatcher() is the dispatcher the source runs its queries on.
 */
private fun coachingSessionsAsPageDataInternal(req: ReceivedFeedbackReviews.Request, queries: ReceivedReviewsCoachingQueries, parentTraceId: ActionId): PagingSource<Long, ReceivedFeedback> {
    val range = req.filters.getDateRange()
    val users = req.filters.userIds()
    val coachings = req.filters.coachingIds()
    // These arguments are positional and must follow the order of the named ones in
    // coachingSessionsCount. A null searchString becomes the empty string, as orEmpty() does
    // there.
    return QueryPagingSource(queries.allReceivedFeedbackCoachingSessionsCount(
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
    ),
        transacter = queries,
        dispatcher = ioDispatcher(),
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
    )
}
