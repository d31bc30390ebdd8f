/*
 * Reads and writes a reviewer's mission (coaching) dashboard in the shared local SQLDelight
 * database. saveDashboardData writes one coaching response into the entity, summary, reviewer,
 * relationship, user and learner-state tables. The read methods turn queries into flows that emit
 * again when their tables change, and repeated identical results are dropped. getMissionReviews
 * picks the pending query, the closed query or both from the request type, and each result list is
 * sorted by sortMissionByDashboardOrder before it is wrapped in MissionDashboardData.
 */
package com.caltavik.felix.datasource.local.reviewer.dashboard

import com.caltavik.felix.beans.enity.ModuleLearners
import com.caltavik.felix.beans.enity.ReviewerModulesMeta
import com.caltavik.felix.beans.enity.mision.MissionDashboardData
import com.caltavik.felix.beans.enity.mision.MissionSession
import com.caltavik.felix.beans.enums.DashboardSortOrder
import com.caltavik.felix.beans.enums.DashboardType
import com.caltavik.felix.beans.enums.EntityType
import com.caltavik.felix.core.database.Database
import com.caltavik.felix.core.database.createDriverInternal
import com.caltavik.felix.core.database.transactionTraced
import com.caltavik.felix.database.entity.EntityStatic
import com.caltavik.felix.database.entity.EntityVersionData
import com.caltavik.felix.database.entity.ReviewerLearnerRelationship
import com.caltavik.felix.database.entity.ReviewerLearnerState
import com.caltavik.felix.database.entity.summary.EntitySessionSummary
import com.caltavik.felix.database.entity.summary.EntitySummary
import com.caltavik.felix.database.user.User
import com.caltavik.felix.datasource.mappers.dashboard.toDashboardVo
import com.caltavik.felix.datasource.responses.CoachingGqlResponse
import com.caltavik.felix.executeAsList
import com.caltavik.felix.executeAsOneOrNull
import com.caltavik.felix.globalDatabase
import com.caltavik.felix.models.ReviewerDashboardRequest
import com.caltavik.felix.utils.ActionId
import com.squareup.sqldelight.runtime.coroutines.asFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map

class MissionLocalDatasource {


    /**
     * Builds a live flow of closed mission sessions for the request's reviewer, modules and users;
     * each module and user list is passed along with its size as a Long.
     */
    private fun getClosedMissionReviews(request: ReviewerDashboardRequest, id: ActionId): Flow<MissionDashboardData> {
        // Creates and caches the shared database on first use
        val database = globalDatabase.get() ?: Database(createDriverInternal()).also { globalDatabase.set(it) }
        return database.database.reviewerDashboardQueries.closedMissionSession(
            request.reviewerId,
            request.moduleIds,
            request.moduleIds.size.toLong(),
            request.userIds,
            request.userIds.size.toLong()
        ).asFlow().map {
            // Runs the query again on each table change, and distinctUntilChanged then drops
            // results equal to the last list, so mapping and sorting run only when rows actually
            // differ.
            it.executeAsList(id)
        }.distinctUntilChanged().map {
            sortMissionByDashboardOrder(it.toDashboardVo(), request.sortOrder)
        }.map {
            MissionDashboardData(it)
        }
    }


    /**
     * Same pipeline as getClosedMissionReviews, but the query also filters by review consideration
     * states, given as their enum names.
     */
    private fun getPendingMissionReviews(request: ReviewerDashboardRequest, id: ActionId): Flow<MissionDashboardData> {
        val database = globalDatabase.get() ?: Database(createDriverInternal()).also { globalDatabase.set(it) }
        return database.database.reviewerDashboardQueries.pendingMissionSession(
            request.reviewerId,
            request.moduleIds,
            request.moduleIds.size.toLong(),
            request.userIds,
            request.userIds.size.toLong(),
            request.reviewConsiderationStateList.mapNotNull { it?.name },
            request.reviewConsiderationStateList.size.toLong()
        ).asFlow().map {
            // Each change notification re-executes the query and builds a fresh row list, which
            // distinctUntilChanged compares with the previous one.
            it.executeAsList(id)
        }.distinctUntilChanged().map {
            sortMissionByDashboardOrder(it.toDashboardVo(), request.sortOrder)
        }.map {
            MissionDashboardData(it)
        }
    }


    /**
     * Writes every collection of the response inside one transactionTraced block named
     * "saveDashboardDataMission" and tagged with actionId; syncTime defaults to 0 and is stamped
     * only on relationship rows.
     */
    internal fun saveDashboardData(
        coachingGqlResponse: CoachingGqlResponse,
        syncTime: Long = 0L, actionId: ActionId
    ){
        val database = globalDatabase.get() ?: Database(createDriverInternal()).also { globalDatabase.set(it) }
        with(database.database) {
            transactionTraced(actionId, "saveDashboardDataMission") {
                coachingGqlResponse.entityStatic.forEach { static: EntityStatic ->
                    entityQueries.insert(
                        static
                    )
                }
                coachingGqlResponse.entityVersionData.forEach { entityVersionData: EntityVersionData ->
                    entityQueries.insertEntityVersionData(entityVersionData)
                }
                coachingGqlResponse.entitySummary.forEach { entitySummary: EntitySummary ->
                    entitySummaryQueries.insertEntitySummary(
                        entitySummary
                    )
                }
                coachingGqlResponse.entitySessionSummary.forEach { entitySessionSummary: EntitySessionSummary ->
                    entitySummaryQueries.insertEntitySessionSummary(
                        entitySessionSummary
                    )
                }
                // For each incoming reviewer session summary, looks up the stored row with the
                // same user, entity, session number and reviewer before writing.
                coachingGqlResponse.reviewerSessionSummary.forEach { reviewerSessionSummary ->
                    val storedSession = reviewerSummaryQueries.reviewerSessionSummary(
                        reviewerSessionSummary.userId,
                        reviewerSessionSummary.entityId,
                        reviewerSessionSummary.sessionNo,
                        reviewerSessionSummary.reviewerId
                    ).executeAsOneOrNull(actionId)
                    // When a row already exists, the incoming summary is written with the stored
                    // reviewDuration and agenda, so these two local values replace the server's
                    // values and every other field comes from the response.
                    if (storedSession != null) {
                        reviewerSummaryQueries.insertReviewerSessionSummary(
                            reviewerSessionSummary.copy(
                                reviewDuration = storedSession.reviewDuration,
                                agenda = storedSession.agenda
                            )
                        )
                    } else {
                        // With no stored row, the server summary is inserted exactly as received.
                        reviewerSummaryQueries.insertReviewerSessionSummary(
                            reviewerSessionSummary
                        )
                    }

                }

                // Each relationship row is copied with the given syncTime, so rows written by one
                // call share the same value.
                coachingGqlResponse.rlr.forEach { reviewerLearnerRelationship: ReviewerLearnerRelationship ->
                    reviewerLearnerRelationshipQueries.insert(
                        reviewerLearnerRelationship.copy(syncTime = syncTime)
                    )
                }
                coachingGqlResponse.users.forEach { user: User ->
                    userQueries.insertUser(
                        user
                    )
                }
                coachingGqlResponse.reviewerLearnerStateList.forEach { reviewerLearnerState: ReviewerLearnerState ->
                    reviewerLearnerStateQueries.insert(
                        reviewerLearnerState
                    )
                }
            }
        }
    }


    /**
     * Emits the reviewer's learners for modules of the four coaching entity types listed here; the
     * mapper builds one ModuleLearners per row, and userId and sessionNo may be null.
     */
    internal fun getMissionLearners(reviewerId: String, actionId: ActionId): Flow<List<ModuleLearners>> {
        val database = globalDatabase.get() ?: Database(createDriverInternal()).also { globalDatabase.set(it) }
        return database.database.reviewerDashboardQueries.learnersByModuleType(
            reviewerId,
            listOf(
                EntityType.VIDEO_PITCH_COACHING, EntityType.SCREEN_CAPTURE_COACHING,
                EntityType.TASK_EVALUATION_COACHING, EntityType.VOICE_OVER_PPT_COACHING,
            )
        ) { id: String, userId: String?, sessionNo: String?, displayName: String, state: String ->
            ModuleLearners(
                id,
                userId,
                sessionNo,
                displayName,
                state
            )
        }.asFlow().map {
            it.executeAsList(actionId)
        }.distinctUntilChanged()
    }

    /**
     * Emits id, name and type for the reviewer's modules of the same four coaching entity types
     * used in getMissionLearners.
     */
    internal fun getMissionModules(reviewerId: String, actionId: ActionId): Flow<List<ReviewerModulesMeta>> {
        val database = globalDatabase.get() ?: Database(createDriverInternal()).also { globalDatabase.set(it) }
        return database.database.reviewerDashboardQueries.moduleSummaryByType(
            reviewerId,
            listOf(
                EntityType.VIDEO_PITCH_COACHING, EntityType.SCREEN_CAPTURE_COACHING,
                EntityType.TASK_EVALUATION_COACHING, EntityType.VOICE_OVER_PPT_COACHING,
            )
        ) { entityId: String, name: String, type: EntityType ->
            ReviewerModulesMeta(entityId, name, type)
        }.asFlow().map {
            it.executeAsList(actionId)
        }.distinctUntilChanged()
    }

    /**
     * Selects the data source from request.type. ACTIVE gives pending sessions only, COMPLETED
     * gives closed sessions only, and BOTH merges the two.
     */
    internal fun getMissionReviews(request: ReviewerDashboardRequest, actionId: ActionId): Flow<MissionDashboardData> {
        return when (request.type) {
            DashboardType.ACTIVE -> getPendingMissionReviews(request,actionId)
            DashboardType.COMPLETED -> getClosedMissionReviews(request,actionId)
            DashboardType.BOTH -> {
                // For BOTH, every new pending emission cancels the current closed-query collection
                // and starts a new one. Each emission therefore pairs the latest pending list with
                // each closed list.
                getPendingMissionReviews(request,actionId).flatMapLatest {
                    // Closed sessions are placed before pending ones, and each half keeps its own
                    // sort. For example, pending [P1, P2] and closed [C1] give [C1, P1, P2].
                    getClosedMissionReviews(request,actionId).map { dashboardSession ->
                        MissionDashboardData(
                            dashboardSession.sessions + it.sessions
                        )
                    }
                }

            }
        }
    }

    /**
     * Returns a new sorted list and leaves the input unchanged. Kotlin's sortedBy and
     * sortedByDescending are stable, so sessions with equal keys keep their query order.
     */
    fun sortMissionByDashboardOrder(list: List<MissionSession>, order: DashboardSortOrder) =
        when (order) {
            // Ascending by displayName in the natural ordering of its type.
            DashboardSortOrder.A_Z -> {
                list.sortedBy { it.displayName }
            }
            DashboardSortOrder.Z_A -> {
                list.sortedByDescending { it.displayName }
            }
            // OLDEST_REVIEW puts the smallest submittedOn first, and RECENT_REVIEW below puts the
            // largest first.
            DashboardSortOrder.OLDEST_REVIEW -> {
                list.sortedBy { it.submittedOn }
            }
            DashboardSortOrder.RECENT_REVIEW -> {
                list.sortedByDescending { it.submittedOn }
            }
        }

}
