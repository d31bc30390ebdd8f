/*
 * Provides reactive reads of a reviewer's self-review coaching sessions and their counts from the
 * local SQLDelight database. Each method gets the shared Database from globalDatabase, creating
 * and registering it if none is set yet, and builds a query on selfReviewCoachingQueries. It turns
 * that query into a Flow that re-runs when the database reports a change, executes it with the
 * caller's actionId, and drops repeated results. The class holds no state of its own; the only
 * shared state is the global database.
 */
package com.caltavik.felix.coaching.dashboard.datasource.selfreview

import com.caltavik.felix.beans.enums.EntityType
import com.caltavik.felix.beans.network.PageInfo
import com.caltavik.felix.coaching.dashboard.beans.CoachingSession
import com.caltavik.felix.coaching.dashboard.beans.SelfReviews
import com.caltavik.felix.coaching.dashboard.beans.coachingIds
import com.caltavik.felix.coaching.dashboard.beans.entityTypes
import com.caltavik.felix.core.database.Database
import com.caltavik.felix.core.database.createDriverInternal
import com.caltavik.felix.database.coaching.dashboard.selfreview.CoachingSummary
import com.caltavik.felix.database.coaching.dashboard.selfreview.SelfReviewSessions
import com.caltavik.felix.executeAsList
import com.caltavik.felix.executeAsListFlow
import com.caltavik.felix.executeAsOneOrNull
import com.caltavik.felix.globalDatabase
import com.caltavik.felix.utils.ActionId
import com.squareup.sqldelight.runtime.coroutines.asFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.TimeZone
import kotlinx.datetime.minus

class SelfReviewLocalDatasource {

    /**
     * Counts the reviewer's sessions assigned after a cutoff one day before the call. This emits
     * null when the query returns no row.
     */
    internal fun recentlyAssignedSessionsCount(
        reviewerId: String,
        actionId: ActionId
    ): Flow<Long?> {
        // Reference time: the current instant shifted by one unit
        val currentTime = kotlinx.datetime.Clock.System.now()
        // DAY is subtracted in the system time zone, so across a daylight-saving change the window
        // can be 23 or 25 hours; at 10:00 local the cutoff is 10:00 the previous day.
        val cutoffTime = currentTime.minus(1, DateTimeUnit.DAY, TimeZone.currentSystemDefault())
        // Create and register the shared database on first use
        var database = globalDatabase.get()
        // A second call finds the registered instance here and reuses it rather than opening
        // another driver.
        if (database == null) {
            database = Database(createDriverInternal())
            globalDatabase.set(database)
        }
        // The cutoff reaches the query as whole epoch seconds, so fractional seconds are dropped.
        // It is computed once per call, so later re-emissions of this flow keep the original
        // window rather than sliding forward.
        return database.database.selfReviewCoachingQueries
            .recentlyAssignedCoachingSessionsCount(
                reviewerId,
                cutoffTime.epochSeconds
            )
            .asFlow()
            .map { it.executeAsOneOrNull(actionId) }
            .distinctUntilChanged()
    }

    /**
     * This is the paged list behind the count above and uses the same one-day cutoff; pageInfo
     * falls back to a default PageInfo when omitted.
     */
    internal fun recentlyAssignedSessions(
        reviewerId: String,
        pageInfo: PageInfo = PageInfo(),
        actionId: ActionId
    ): Flow<List<SelfReviewSessions>> {
        val currentTime = kotlinx.datetime.Clock.System.now()
        // As with the count, this cutoff is fixed when the flow is created.
        val cutoffTime = currentTime.minus(1, DateTimeUnit.DAY, TimeZone.currentSystemDefault())
        var database = globalDatabase.get()
        if (database == null) {
            database = Database(createDriverInternal())
            globalDatabase.set(database)
        }
        return database.database.selfReviewCoachingQueries
            .recentlyAssignedCoachingSessions(
                reviewerId,
                cutoffTime.epochSeconds,
                pageInfo.size.toLong(),
                pageInfo.from.toLong()
            )
            .executeAsListFlow(actionId)
            .distinctUntilChanged()
    }

    /**
     * Counts the reviewer's pending sessions with no time window. This emits null when the query
     * returns no row.
     */
    internal fun inProgressSessionsCount(reviewerId: String, actionId: ActionId): Flow<Long?> {
        var database = globalDatabase.get()
        if (database == null) {
            database = Database(createDriverInternal())
            globalDatabase.set(database)
        }
        return database.database.selfReviewCoachingQueries
            .pendingCoachingSessionsCount(
                reviewerId
            )
            .asFlow()
            .map { it.executeAsOneOrNull(actionId) }
            .distinctUntilChanged()
    }

    /**
     * Lists pending sessions one page at a time, passing the page size and then from as Longs in
     * that order.
     */
    internal fun inProgressSessions(
        reviewerId: String,
        pageInfo: PageInfo = PageInfo(),
        actionId: ActionId
    ): Flow<List<SelfReviewSessions>> {
        var database = globalDatabase.get()
        if (database == null) {
            database = Database(createDriverInternal())
            globalDatabase.set(database)
        }
        return database.database.selfReviewCoachingQueries
            .pendingCoachingSessions(
                reviewerId,
                pageInfo.size.toLong(),
                pageInfo.from.toLong()
            )
            .executeAsListFlow(actionId)
            .distinctUntilChanged()
    }

    /**
     * Counts sessions matching the request's filters, session type and search text; a null search
     * string is sent as an empty string. Unlike the other counts, a missing row becomes 0L, so
     * collectors never see null.
     */
    internal fun coachingSessionsCount(
        request: SelfReviews.Request,
        actionId: ActionId
    ): Flow<Long?> {
        // The id list's size is passed as its own parameter next to the list, so an empty filter
        // arrives as 0.
        val coachingIds = request.filters.coachingIds()
        var database = globalDatabase.get()
        if (database == null) {
            database = Database(createDriverInternal())
            globalDatabase.set(database)
        }
        return database.database.selfReviewCoachingQueries
            .allSelfReviewSessionsCount(
                request.reviewerId,
                request.filters.entityTypes(),
                coachingIds.size.toLong(),
                coachingIds,
                request.sessionType.value,
                request.searchString ?: ""
            )
            .asFlow()
            .map { it.executeAsOneOrNull(actionId) ?: 0L }
            .distinctUntilChanged()
    }

    /**
     * Returns one page of filtered sessions. The sort key joins the two enum names with no
     * separator: field A with order B gives "AB". Both the key and the filters must match what the
     * query accepts.
     */
    internal fun coachingSessions(
        request: SelfReviews.Request,
        actionId: ActionId
    ): Flow<List<SelfReviewSessions>> {
        var database = globalDatabase.get()
        if (database == null) {
            database = Database(createDriverInternal())
            globalDatabase.set(database)
        }
        val coachingIds = request.filters.coachingIds()
        return database.database.selfReviewCoachingQueries
            .allSelfReviewSessions(
                request.reviewerId,
                request.filters.entityTypes(),
                coachingIds.size.toLong(),
                coachingIds,
                request.sessionType.value,
                request.searchString ?: "",
                "${request.sortField.name}${request.sortOrder.name}",
                request.pageInfo.size.toLong(),
                request.pageInfo.from.toLong()
            )
            .asFlow()
            .map { it.executeAsList(actionId) }
            .distinctUntilChanged()
    }

    /**
     * Loads coaching summaries for the given coaching types and session type, as a flow that
     * re-emits only when the summaries change.
     */
    internal fun coachingSessionForFilters(
        reviewerId: String,
        coachingTypes: List<EntityType>,
        sessionType: CoachingSession.SessionType,
        actionId: ActionId
    ): Flow<List<CoachingSummary>> {
        var database = globalDatabase.get()
        if (database == null) {
            database = Database(createDriverInternal())
            globalDatabase.set(database)
        }
        return database.database.selfReviewCoachingQueries
            .coachingSummary(
                reviewerId,
                coachingTypes,
                sessionType.value
            ).executeAsListFlow(actionId).distinctUntilChanged()
    }

    /**
     * Counts all of the reviewer's self-review sessions with no filters. This emits null when the
     * query returns no row.
     */
    internal fun countCoachingSessionsByReviewerId(reviewerId: String, actionId: ActionId): Flow<Long?> {
        var database = globalDatabase.get()
        if (database == null) {
            database = Database(createDriverInternal())
            globalDatabase.set(database)
        }
        return database.database.selfReviewCoachingQueries
            .countSelfReviewSessionsByReviewerId(
                reviewerId
            )
            .asFlow()
            .map { it.executeAsOneOrNull(actionId) }
            .distinctUntilChanged()
    }

}
