package com.caltavik.felix.database.reviewer

import com.caltavik.felix.beans.enity.form.LearnerApproval
import com.caltavik.felix.beans.enums.EntityType
import com.caltavik.felix.beans.enums.ReviewerState
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter
import kotlin.jvm.functions.FunctionN

/**
 * Every query here comes as a pair. One overload takes a mapper and builds any T per row. The
 * other returns the row type declared next to the query. Transacter lets several of these reads
 * share one transaction.
 */
interface ReviewerDashboardQueries : Transacter {
    /**
     * Only the first six columns are non-null. The mapper must accept null for the score,
     * running-session, pending, reviewer-state, timestamp and approval columns.
     */
    fun <T : Any> olderSessions(
        reviewerId: String,
        entityId: String,
        mapper: (
            id: String,
            target_id: String,
            learnerImageUrl: String,
            learnerName: String,
            held_on: String,
            title: String,
            score: Int?,
            running_session_id: Int?,
            running_session_score: Int?,
            pending: Int?,
            reviewer_state: ReviewerState?,
            reviewer_timestamp: Long?,
            approval: LearnerApproval?
        ) -> T
    ): Query<T>

    fun olderSessions(reviewerId: String, entityId: String): Query<OlderSessions>

    // Row mappers with too many columns for a fixed-arity function type use FunctionN.
    fun <T : Any> coachingSessions(
        entityTypes: Collection<EntityType>,
        reviewerId: String,
        learnerIds: Collection<String>,
        learnerIdsCount: Long,
        moduleIds: Collection<String>,
        moduleIdsCount: Long,
        groupIds: Collection<String>,
        groupIdsCount: Long,
        mapper: FunctionN<T>
    ): Query<T>

    /**
     * Each id collection comes with its own count argument, and nothing here derives the count
     * from the collection. Callers pass both, so two learner ids go with learnerIdsCount = 2.
     */
    fun coachingSessions(
        entityTypes: Collection<EntityType>,
        reviewerId: String,
        learnerIds: Collection<String>,
        learnerIdsCount: Long,
        moduleIds: Collection<String>,
        moduleIdsCount: Long,
        groupIds: Collection<String>,
        groupIdsCount: Long
    ): Query<CoachingSessions>

    fun <T : Any> pendingMissionSession(
        reviewerId: String,
        learnerIds: Collection<String>,
        learnerIdsCount: Long,
        moduleIds: Collection<String>,
        moduleIdsCount: Long,
        groupIds: Collection<String>,
        groupIdsCount: Long,
        mapper: FunctionN<T>
    ): Query<T>

    fun pendingMissionSession(
        reviewerId: String,
        learnerIds: Collection<String>,
        learnerIdsCount: Long,
        moduleIds: Collection<String>,
        moduleIdsCount: Long,
        groupIds: Collection<String>,
        groupIdsCount: Long
    ): Query<PendingMissionSession>

    /**
     * Unlike pendingMissionSession, this query takes no group ids or group count.
     */
    fun <T : Any> closedMissionSession(
        reviewerId: String,
        learnerIds: Collection<String>,
        learnerIdsCount: Long,
        moduleIds: Collection<String>,
        moduleIdsCount: Long,
        mapper: FunctionN<T>
    ): Query<T>

    fun closedMissionSession(
        reviewerId: String,
        learnerIds: Collection<String>,
        learnerIdsCount: Long,
        moduleIds: Collection<String>,
        moduleIdsCount: Long
    ): Query<ClosedMissionSession>

    fun <T : Any> moduleSummaryByType(reviewerId: String, entityTypes: Collection<EntityType>, mapper: (module_id: String, module_name: String, module_type: EntityType) -> T): Query<T>

    fun moduleSummaryByType(reviewerId: String, entityTypes: Collection<EntityType>): Query<ModuleSummaryByType>

    fun <T : Any> learnersByModuleType(reviewerId: String, entityTypes: Collection<EntityType>, mapper: (module_id: String, user_id: String, assigned_to: String, status: String, due_on: String) -> T): Query<T>

    fun learnersByModuleType(reviewerId: String, entityTypes: Collection<EntityType>): Query<LearnersByModuleType>
}
