/*
 * Reads reviewer-side mission data from the local SQLDelight database. getActivityDetails merges
 * seven reactive sources (users, activity with its media, learner and reviewer summaries, learner
 * submission media, sectioned form items, review documents and submission metadata) into one
 * FormData flow. Each source drops repeated equal results, so mapping re-runs only when a source
 * actually changes. missionSessions and reviewMetaData are one-shot queries. Every query goes
 * through getReviewerDatabase, which creates and stores the shared database if globalDatabase
 * holds none yet.
 */
package com.caltavik.felix.datasource.local.reviewer.details.mission

import com.caltavik.felix.beans.enity.ReviewMetaData
import com.caltavik.felix.beans.enity.form.FormData
import com.caltavik.felix.beans.enity.form.FormSectionVO
import com.caltavik.felix.beans.enity.mision.MissionSession
import com.caltavik.felix.beans.user.User
import com.caltavik.felix.content.datasource.local.MediaLocalDatasource
import com.caltavik.felix.core.database.Database
import com.caltavik.felix.core.database.createDriverInternal
import com.caltavik.felix.database.media.SupportedDocument
import com.caltavik.felix.database.reviewer.EntityActivityDetails
import com.caltavik.felix.database.reviewer.EntityLearnerSummary
import com.caltavik.felix.database.reviewer.ReviewerLearnerSummary
import com.caltavik.felix.database.submission.ReviewerFormSubmissionMeta
import com.caltavik.felix.datasource.local.ModuleLocalDatasource
import com.caltavik.felix.datasource.local.reviewer.details.ReviewerFormDetailsLocalDatasource
import com.caltavik.felix.datasource.local.reviewer.submission.ReviewerFormSubmissionMetaLocalDatasource
import com.caltavik.felix.datasource.local.sectionedFormItems
import com.caltavik.felix.datasource.mappers.mapDataToFormData
import com.caltavik.felix.datasource.mappers.dashboard.toDashboardVo
import com.caltavik.felix.executeAsList
import com.caltavik.felix.executeAsOneOrNull
import com.caltavik.felix.globalDatabase
import com.caltavik.felix.parentIdForReviewDoc
import com.caltavik.felix.utils.ActionId
import com.squareup.sqldelight.runtime.coroutines.asFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class ReviewerMissionDetailsLocalDatasource {
    /**
     * Each instance builds its own helper datasources, and these supply most of the flows combined
     * in getActivityDetails.
     */
    private val formDetailsLocalDatasource = ReviewerFormDetailsLocalDatasource()
    private val moduleLocalDatasource = ModuleLocalDatasource()
    private val mediaLocalDatasource = MediaLocalDatasource()

    // Creates and stores the shared database on first use.
    private fun getReviewerDatabase() =
        (globalDatabase.get() ?: Database(createDriverInternal()).also { globalDatabase.set(it) }).database

    /**
     * A re-run of the query only emits when the resulting list differs.
     */
    private fun submissionMedias(
        entityId: String,
        sessionNo: Int,
        entityVersion: Int,
        learnerId: String,
        actionId: ActionId
    ): Flow<List<SupportedDocument>> =
        getReviewerDatabase().reviewerModuleDetailsQueries.lernerSubmissions(
            entityId,
            sessionNo,
            entityVersion,
            learnerId,
            ::SupportedDocument
        ).asFlow().map { it.executeAsList(actionId) }.distinctUntilChanged()

    /**
     * The combine overload taking more than five flows passes the latest values as an array of a
     * common supertype, so each element has to be cast back to its source type by position.
     */
    @Suppress("UNCHECKED_CAST")
    fun getActivityDetails(
        entityId: String,
        entityVersion: Int,
        sessionNo: Int,
        learnerId: String,
        reviewerId: String,
        actionId: ActionId
    ): Flow<FormData> {
        // The returned database is discarded; this call only makes sure the shared database exists
        // before the source flows are built.
        getReviewerDatabase()
        // combine emits nothing until every source has emitted at least once. After that, any
        // source change re-runs the mapping with the latest value of each source, and the trailing
        // distinctUntilChanged drops a FormData equal to the previous one.
        return combine(
            formDetailsLocalDatasource.learnerAndReviewer(learnerId, reviewerId, actionId),
            moduleLocalDatasource.activityDetailsWithMedia(entityId, entityVersion, actionId),
            formDetailsLocalDatasource.learnerReviewerSummary(entityId, sessionNo, learnerId, reviewerId, actionId),
            submissionMedias(entityId, sessionNo, entityVersion, learnerId, actionId),
            sectionedFormItems(entityId, entityVersion, sessionNo, learnerId, reviewerId, actionId),
            mediaLocalDatasource.mediaByParentId(parentIdForReviewDoc(entityId, reviewerId, learnerId, sessionNo)),
            ReviewerFormSubmissionMetaLocalDatasource.getFormSubmissionMetaById(learnerId, entityId, sessionNo, reviewerId)
                .asFlow().map { it.executeAsOneOrNull(actionId) }.distinctUntilChanged()
        ) { args ->
            val user = args[0] as List<User>
            // Indices must follow the order of the flows passed to combine. Because generic types
            // are erased, a mismatched List cast may not fail here and only shows up later when
            // its elements are used.
            val activity = args[1] as Pair<EntityActivityDetails?, List<SupportedDocument>>
            val peerSummery = args[2] as Pair<EntityLearnerSummary?, ReviewerLearnerSummary?>
            val submissionMedias = args[3] as List<SupportedDocument>
            val formSectionVo = args[4] as List<FormSectionVO>
            val reviewDoc = args[5] as List<SupportedDocument>
            val submissionMeta = args[6] as ReviewerFormSubmissionMeta?
            mapDataToFormData(
                Pair(user.find { it.id == learnerId }, user.find { it.id == reviewerId }),
                activity, peerSummery, submissionMedias, formSectionVo, sessionNo, entityVersion, reviewDoc,
                submissionMeta
            )
        }.distinctUntilChanged()
    }

    /**
     * Each id filter is passed together with its size as a Long, and the third filter is passed as
     * an empty list with size 0. The query runs synchronously, and its rows are mapped through
     * toDashboardVo.
     */
    internal fun missionSessions(
        reviewerId: String,
        userIds: List<String>,
        moduleIds: List<String>,
        actionId: ActionId
    ): List<MissionSession> = getReviewerDatabase().reviewerDashboardQueries.pendingMissionSession(
        reviewerId,
        moduleIds,
        moduleIds.size.toLong(),
        userIds,
        userIds.size.toLong(),
        emptyList(),
        0L
    ).executeAsList(actionId).toDashboardVo()

    /**
     * This is a synchronous lookup built through the ReviewMetaData constructor. It yields null
     * when no summary row matches the entity, learner and reviewer.
     */
    internal fun reviewMetaData(reviewerId: String, entityId: String, learnerId: String, actionId: ActionId) = getReviewerDatabase()
        .reviewerSummaryQueries
        .latestReviewerSessionSummary(entityId, learnerId, reviewerId, ::ReviewMetaData)
        .executeAsOneOrNull(actionId)
}
