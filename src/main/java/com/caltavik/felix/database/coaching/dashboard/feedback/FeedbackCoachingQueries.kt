package com.caltavik.felix.database.coaching.dashboard.feedback

import com.caltavik.felix.beans.enums.EntityType
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter
import kotlin.jvm.functions.FunctionN

interface FeedbackCoachingQueries : Transacter {

    fun countCoachingSessionsByReviewerId(reviewerId: String): Query<Long>
    fun learnersByModuleType(
        reviewerId: String,
        entityTypes: Collection<EntityType>,
        fromTime: Long
    ): Query<LearnersByModuleType>

    /**
     * Same rows as learnersByModuleType, but each row goes through mapper as id, learnerName and
     * state.
     */
    fun <T : Any> learnersByModuleType(
        reviewerId: String,
        entityTypes: Collection<EntityType>,
        fromTime: Long,
        mapper: (
            id: String,
            learnerName: String,
            state: String
        ) -> T
    ): Query<T>

    fun coachingSummaryByType(
        reviewerId: String,
        entityTypes: Collection<EntityType>,
        fromTime: Long
    ): Query<CoachingSummaryByType>

    fun <T : Any> coachingSummaryByType(
        reviewerId: String,
        entityTypes: Collection<EntityType>,
        fromTime: Long,
        mapper: (
            entityId: String,
            entityName: String,
            type: EntityType
        ) -> T
    ): Query<T>

    fun allFeedbackSession(): Query<FeedbackSession>

    /**
     * FunctionN gets the row values as one vararg array, not as named parameters, so the mapper
     * must read them by position.
     */
    fun <T : Any> allFeedbackSession(mapper: FunctionN<T>): Query<T>

    /**
     * This takes the same filter arguments as allCoachingSessions, without sortOrder, limit and
     * offset. Keep the two lists in step so the count matches what the pages return.
     */
    fun allCoachingSessionsCount(
        reviewerId: String,
        typePosts: Collection<EntityType>,
        minCreatedTime: Long,
        statuses: Collection<String>,
        entityIds: Collection<String?>,
        dueFrom: Long,
        dueTo: Long,
        startTime: Long,
        endTime: Long,
        lowerBound: Long?,
        upperBound: Long?,
        query: String
    ): Query<Long>

    fun allCoachingSessions(
        reviewerId: String,
        typePosts: Collection<EntityType>,
        minCreatedTime: Long,
        statuses: Collection<String>,
        entityIds: Collection<String?>,
        dueFrom: Long,
        dueTo: Long,
        startTime: Long,
        endTime: Long,
        lowerBound: Long?,
        upperBound: Long?,
        query: String,
        sortOrder: String,
        limit: Long,
        offset: Long
    ): Query<FeedbackSession>

    /**
     * This is the mapper form of allCoachingSessions, with the same filters and paging.
     */
    fun <T : Any> allCoachingSessions(
        reviewerId: String,
        typePosts: Collection<EntityType>,
        minCreatedTime: Long,
        statuses: Collection<String>,
        entityIds: Collection<String?>,
        dueFrom: Long,
        dueTo: Long,
        startTime: Long,
        endTime: Long,
        lowerBound: Long?,
        upperBound: Long?,
        query: String,
        sortOrder: String,
        limit: Long,
        offset: Long,
        mapper: FunctionN<T>
    ): Query<T>


    /**
     * Total for upcomingCoachingSessions with the same reviewerId and time bounds, used to size
     * the pages.
     */
    fun upcomingCoachingSessionsCount(
        reviewerId: String,
        maxSessionTime: Long?,
        minSessionTime: Long?
    ): Query<Long>

    /**
     * Returns one page of pageSize rows, starting at offset.
     */
    fun upcomingCoachingSessions(
        reviewerId: String,
        maxSessionTime: Long?,
        minSessionTime: Long?,
        pageSize: Long,
        offset: Long
    ): Query<FeedbackSession>

    fun <T : Any> upcomingCoachingSessions(
        reviewerId: String,
        maxSessionTime: Long?,
        minSessionTime: Long?,
        pageSize: Long,
        offset: Long,
        mapper: FunctionN<T>
    ): Query<T>

    /**
     * Total for recentlyAssignedCoachingSessions with the same reviewerId and minCreatedTime.
     */
    fun recentlyAssignedCoachingSessionsCount(
        reviewerId: String,
        minCreatedTime: Long?
    ): Query<Long>

    fun recentlyAssignedCoachingSessions(
        reviewerId: String,
        minCreatedTime: Long?,
        limit: Long,
        offset: Long
    ): Query<FeedbackSession>

    fun <T : Any> recentlyAssignedCoachingSessions(
        reviewerId: String,
        minCreatedTime: Long?,
        limit: Long,
        offset: Long,
        mapper: FunctionN<T>
    ): Query<T>

    /**
     * Total for pendingCoachingSessions; it depends only on reviewerId.
     */
    fun pendingCoachingSessionsCount(
        reviewerId: String
    ): Query<Long>

    fun pendingCoachingSessions(
        reviewerId: String,
        limit: Long,
        offset: Long
    ): Query<FeedbackSession>

    fun <T : Any> pendingCoachingSessions(
        reviewerId: String,
        limit: Long,
        offset: Long,
        mapper: FunctionN<T>
    ): Query<T>

}
