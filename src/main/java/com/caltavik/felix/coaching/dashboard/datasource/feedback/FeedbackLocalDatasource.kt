/*
 * Reads a reviewer's coaching-feedback data from the local SQLDelight database and exposes each
 * query as a Flow. Every method gets the process-wide database holder, creating and storing it if
 * it is absent, then runs one generated query from feedbackCoachingQueries. Most list queries have
 * a matching count method that takes the same filter arguments but no sorting or paging. This lets
 * a caller show one page next to the total. Each flow goes through distinctUntilChanged, so
 * subscribers get a new value only when the result differs from the previous emission.
 */
package com.caltavik.felix.coaching.dashboard.datasource.feedback

import com.caltavik.felix.coaching.dashboard.beans.CoachingSession
import com.caltavik.felix.coaching.dashboard.beans.FeedbackReviews
import com.caltavik.felix.coaching.dashboard.beans.coachingIds
import com.caltavik.felix.coaching.dashboard.beans.entityTypes
import com.caltavik.felix.coaching.dashboard.beans.getDateRange
import com.caltavik.felix.coaching.dashboard.beans.isUnscheduledSession
import com.caltavik.felix.coaching.dashboard.beans.userIds
import com.caltavik.felix.beans.enums.EntityType
import com.caltavik.felix.beans.network.PageInfo
import com.caltavik.felix.core.database.Database
import com.caltavik.felix.core.database.createDriverInternal
import com.caltavik.felix.database.coaching.dashboard.feedback.CoachingSummaryByType
import com.caltavik.felix.database.coaching.dashboard.feedback.FeedbackSession
import com.caltavik.felix.database.coaching.dashboard.feedback.LearnersByModuleType
import com.caltavik.felix.globalDatabase
import com.caltavik.felix.executeAsList
import com.caltavik.felix.executeAsListFlow
import com.caltavik.felix.executeAsOneOrNull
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

internal class FeedbackLocalDatasource {
    internal fun coachingSessionForFilters(
        reviewerId: String,
        coachingTypes: List<EntityType>,
        sessionType: CoachingSession.SessionType,
        actionId: ActionId,
    ): Flow<List<CoachingSummaryByType>> {
        // Reuse the shared database, creating it on first use
        val database = globalDatabase.get() ?: Database(createDriverInternal()).also { globalDatabase.set(it) }
        // Both filters are passed to the query unchanged, so an empty coachingTypes list reaches
        // the SQL as an empty list rather than being turned into "no filter" here.
        return database.database.feedbackCoachingQueries.coachingSummaryByType(
            reviewerId,
            coachingTypes,
            requireCompletedSessions = sessionType.value
        ).executeAsListFlow(actionId).distinctUntilChanged()
    }

    internal fun coachingSessions(request: FeedbackReviews.Request, actionId: ActionId): Flow<List<FeedbackSession>> {
        val database = globalDatabase.get() ?: Database(createDriverInternal()).also { globalDatabase.set(it) }
        // The filter flags are worked out from the request. filterByType and filterUsers are the
        // sizes of the id lists, so an empty coachingIds gives 0 and three user ids give 3.
        // scheduleRangeFilter is 1 only when getDateRange() returns a pair; otherwise startDate
        // and endDate are 0. A null searchString is sent as an empty string. sortField joins the
        // sort field and sort order enum names with no separator into one key. pageInfo.size
        // becomes the page length and pageInfo.from the row offset. asFlow re-runs the query
        // whenever SQLDelight reports a change to its tables.
        return database.database.feedbackCoachingQueries.allCoachingSessions(
            reviewerId = request.reviewerId,
            entityTypes = request.filters.entityTypes(),
            filterByType = request.filters.coachingIds().size.toLong(),
            coachingIds = request.filters.coachingIds(),
            userIds = request.filters.userIds(),
            filterUsers = request.filters.userIds().size.toLong(),
            requireCompletedSessions = request.sessionType.value,
            unscheduledSession = request.filters.isUnscheduledSession().toLong(),
            scheduleRangeFilter = if (request.filters.getDateRange() != null) 1L else 0L,
            startDate = request.filters.getDateRange()?.first ?: 0L,
            endDate = request.filters.getDateRange()?.second ?: 0L,
            searchString = request.searchString ?: "",
            sortField = request.sortField.name + request.sortOrder.name,
            size = request.pageInfo.size.toLong(),
            start = request.pageInfo.from.toLong()
        )
            .asFlow()
            .map { it.executeAsList(actionId) }
            .distinctUntilChanged()
    }

    internal fun coachingSessionsCount(
        request: FeedbackReviews.Request,
        actionId: ActionId
    ): Flow<Long?> {
        val database = globalDatabase.get() ?: Database(createDriverInternal()).also { globalDatabase.set(it) }
        // Builds its filters the same way as coachingSessions so the total matches that list, but
        // passes no sort or paging because those do not change a count. The result is typed Long?
        // and is re-read on each table change that asFlow reports.
        return database.database.feedbackCoachingQueries.allCoachingSessionsCount(
            reviewerId = request.reviewerId,
            entityTypes = request.filters.entityTypes(),
            filterByType = request.filters.coachingIds().size.toLong(),
            coachingIds = request.filters.coachingIds(),
            userIds = request.filters.userIds(),
            filterUsers = request.filters.userIds().size.toLong(),
            requireCompletedSessions = request.sessionType.value,
            unscheduledSession = request.filters.isUnscheduledSession().toLong(),
            scheduleRangeFilter = if (request.filters.getDateRange() != null) 1L else 0L,
            startDate = request.filters.getDateRange()?.first ?: 0L,
            endDate = request.filters.getDateRange()?.second ?: 0L,
            searchString = request.searchString ?: ""
        ).asFlow().map { it.executeAsOneOrNull(actionId) }.distinctUntilChanged()
    }

    internal fun countCoachingSessionsByReviewerId(reviewerId: String, actionId: ActionId): Flow<Long?> {
        val database = globalDatabase.get() ?: Database(createDriverInternal()).also { globalDatabase.set(it) }
        // Counts every session for the reviewer with no filters, unlike coachingSessionsCount.
        return database.database.feedbackCoachingQueries.countCoachingSessionsByReviewerId(reviewerId)
            .asFlow()
            .map { it.executeAsOneOrNull(actionId) }
            .distinctUntilChanged()
    }

    internal fun inProgressSessions(
        reviewerId: String,
        pageInfo: PageInfo = PageInfo(),
        actionId: ActionId
    ): Flow<List<FeedbackSession>> {
        val database = globalDatabase.get() ?: Database(createDriverInternal()).also { globalDatabase.set(it) }
        // size and from are converted to Long and passed by position as the page length and
        // offset. With the default PageInfo(), the caller gets the page that default describes.
        return database.database.feedbackCoachingQueries.pendingCoachingSessions(
            reviewerId,
            pageInfo.size.toLong(),
            pageInfo.from.toLong()
        ).executeAsListFlow(
            actionId
        ).distinctUntilChanged()
    }

    internal fun inProgressSessionsCount(
        reviewerId: String,
        actionId: ActionId
    ): Flow<Long?> {
        val database = globalDatabase.get() ?: Database(createDriverInternal()).also { globalDatabase.set(it) }
        // Count for inProgressSessions without paging, so the total covers every page.
        return database.database.feedbackCoachingQueries.pendingCoachingSessionsCount(reviewerId)
            .asFlow()
            .map { it.executeAsOneOrNull(actionId) }
            .distinctUntilChanged()
    }

    internal fun recentlyAssignedSessions(
        reviewerId: String,
        pageInfo: PageInfo = PageInfo(),
        actionId: ActionId
    ): Flow<List<FeedbackSession>> {
        val now = Clock.System.now()
        val timeZone = TimeZone.currentSystemDefault()
        // The cutoff is one calendar day before now in the system time zone, so across a
        // daylight-saving change the span is 23 or 25 hours. It is computed once per call, so a
        // long-lived flow keeps this cutoff while it re-emits on data changes.
        val assignedAfter = now.minus(1, DateTimeUnit.DAY, timeZone)
        val database = globalDatabase.get() ?: Database(createDriverInternal()).also { globalDatabase.set(it) }
        // The cutoff is sent as whole epoch seconds. For example, a call at 1,700,086,400 sends a
        // startDate of 1,700,000,000 on a day without a clock change.
        return database.database.feedbackCoachingQueries.recentlyAssignedCoachingSessions(
            reviewerId = reviewerId,
            startDate = assignedAfter.epochSeconds,
            size = pageInfo.size.toLong(),
            start = pageInfo.from.toLong()
        ).executeAsListFlow(
            actionId
        ).distinctUntilChanged()
    }

    internal fun recentlyAssignedSessionsCount(
        reviewerId: String,
        actionId: ActionId
    ): Flow<Long?> {
        val now = Clock.System.now()
        val timeZone = TimeZone.currentSystemDefault()
        // Recomputes the same one-day cutoff as recentlyAssignedSessions, so a list and a count
        // built separately can differ by the time between the two calls.
        val assignedAfter = now.minus(1, DateTimeUnit.DAY, timeZone)
        val database = globalDatabase.get() ?: Database(createDriverInternal()).also { globalDatabase.set(it) }
        return database.database.feedbackCoachingQueries.recentlyAssignedCoachingSessionsCount(
            reviewerId = reviewerId,
            startDate = assignedAfter.epochSeconds,
        ).asFlow().map { it.executeAsOneOrNull(actionId) }.distinctUntilChanged()
    }

    internal fun upcomingSessions(
        reviewerId: String,
        pageInfo: PageInfo = PageInfo(),
        actionId: ActionId
    ): Flow<List<FeedbackSession>> {
        val now = Clock.System.now()
        val timeZone = TimeZone.currentSystemDefault()
        // The window runs from now to the same clock time tomorrow in the system zone. Both bounds
        // are fixed when the method is called, so a subscriber keeps the same window however long
        // it collects.
        val end = now.plus(1, DateTimeUnit.DAY, timeZone)
        val database = globalDatabase.get() ?: Database(createDriverInternal()).also { globalDatabase.set(it) }
        // Both bounds are epoch seconds. A call at 1,700,000,000 normally sends a startDate of
        // 1,700,000,000 and an endDate of 1,700,086,400.
        return database.database.feedbackCoachingQueries.upcomingCoachingSessions(
            reviewerId = reviewerId,
            startDate = now.epochSeconds,
            endDate = end.epochSeconds,
            size = pageInfo.size.toLong(),
            start = pageInfo.from.toLong()
        ).executeAsListFlow(
            actionId
        ).distinctUntilChanged()
    }

    internal fun upcomingSessionsCount(
        reviewerId: String,
        actionId: ActionId
    ): Flow<Long?> {
        val now = Clock.System.now()
        val timeZone = TimeZone.currentSystemDefault()
        // Uses the same window as upcomingSessions but reads the clock again, so a list and a
        // count taken at slightly different moments can disagree for sessions near the edges.
        val end = now.plus(1, DateTimeUnit.DAY, timeZone)
        val database = globalDatabase.get() ?: Database(createDriverInternal()).also { globalDatabase.set(it) }
        return database.database.feedbackCoachingQueries.upcomingCoachingSessionsCount(
            reviewerId = reviewerId,
            startDate = now.epochSeconds,
            endDate = end.epochSeconds,
        ).asFlow().map { it.executeAsOneOrNull(actionId) }.distinctUntilChanged()
    }

    internal fun learnersForFilters(
        reviewerId: String,
        coachingTypes: List<EntityType>,
        sessionType: CoachingSession.SessionType,
        actionId: ActionId,
    ): Flow<List<LearnersByModuleType>> {
        val database = globalDatabase.get() ?: Database(createDriverInternal()).also { globalDatabase.set(it) }
        // Takes the same arguments as coachingSessionForFilters, but returns LearnersByModuleType
        // rows instead of summaries.
        return database.database.feedbackCoachingQueries.learnersByModuleType(
            reviewerId,
            coachingTypes,
            requireCompletedSessions = sessionType.value
        ).executeAsListFlow(actionId).distinctUntilChanged()
    }
}
