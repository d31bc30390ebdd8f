/*
 * Reads coaching review data for one entity, learner and reviewer from the shared database. Two
 * methods return flows that merge several local datasource flows and rebuild a FormData or
 * ScenarioData from the latest value of each. The other methods run a single query, block until it
 * returns and give back the result once. Every public method goes through getDatabaseInstance, so
 * the shared database exists before any query runs.
 */
package com.caltavik.felix.datasource.local.reviewer.details.coaching

import com.caltavik.felix.beans.enity.ReviewMetaData
import com.caltavik.felix.beans.enity.form.FormData
import com.caltavik.felix.beans.enity.form.FormSectionVO
import com.caltavik.felix.beans.enity.form.ScenarioData
import com.caltavik.felix.beans.enums.EntityState
import com.caltavik.felix.beans.enums.SessionState
import com.caltavik.felix.beans.user.User
import com.caltavik.felix.content.datasource.local.MediaLocalDatasource
import com.caltavik.felix.core.database.Database
import com.caltavik.felix.core.database.createDriverInternal
import com.caltavik.felix.database.entity.summary.LastCompletedSelfReviewSessionNo
import com.caltavik.felix.database.media.SupportedDocument
import com.caltavik.felix.database.reviewer.EntityActivityDetails
import com.caltavik.felix.database.reviewer.EntityLearnerSummary
import com.caltavik.felix.database.reviewer.ReviewerLearnerSummary
import com.caltavik.felix.database.submission.ReviewerFormSubmissionMeta
import com.caltavik.felix.datasource.local.ModuleLocalDatasource
import com.caltavik.felix.datasource.local.getRelativeSessionNo
import com.caltavik.felix.datasource.local.reviewer.details.ReviewerFormDetailsLocalDatasource
import com.caltavik.felix.datasource.local.reviewer.submission.ReviewerFormSubmissionMetaLocalDatasource
import com.caltavik.felix.datasource.local.sectionedFormItems
import com.caltavik.felix.datasource.mappers.mapDataToFormData
import com.caltavik.felix.executeAsOneOrNull
import com.caltavik.felix.executeAsOptional
import com.caltavik.felix.globalDatabase
import com.caltavik.felix.parentIdForReviewDoc
import com.caltavik.felix.utils.ActionId
import com.squareup.sqldelight.runtime.coroutines.asFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import arrow.core.None
import arrow.core.Option
import arrow.core.Some

class CoachingDetailsLocalDatasource {
    /**
     * Taken from the runtime class, so it is the simple class name of this type.
     */
    val TAG: String = this::class.java.simpleName
    /**
     * Each instance of this class builds its own helper datasources rather than receiving them
     * from outside.
     */
    private val formDetailsLocalDatasource: ReviewerFormDetailsLocalDatasource = ReviewerFormDetailsLocalDatasource()
    private val moduleLocalDatasource: ModuleLocalDatasource = ModuleLocalDatasource()
    private val mediaLocalDatasource: MediaLocalDatasource = MediaLocalDatasource()

    // Returns the shared database, creating and storing it on first use
    private fun getDatabaseInstance(): Database {
        var database: Database? = globalDatabase.get()
        if (database == null) {
            database = Database(createDriverInternal())
            globalDatabase.set(database)
        }
        // The local variable is non-null on both paths, so it can be returned as a Database
        // without a null check.
        return database
    }

    /**
     * A combine over six flows hands the lambda an array of values, so each element has to be cast
     * back to its type with an unchecked generic cast.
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
        // Initialises the shared database if needed
        getDatabaseInstance().database
        // Combine waits until every source has emitted once, then emits again whenever any source
        // changes. The values array follows the order of the arguments, so reordering the sources
        // breaks the casts below.
        return combine(
            formDetailsLocalDatasource.learnerAndReviewer(learnerId, reviewerId, actionId),
            moduleLocalDatasource.activityDetailsWithMedia(entityId, entityVersion, actionId),
            formDetailsLocalDatasource.learnerReviewerSummary(
                entityId,
                sessionNo,
                learnerId,
                reviewerId,
                actionId
            ),
            sectionedFormItems(entityId, entityVersion, sessionNo, learnerId, reviewerId, actionId),
            mediaLocalDatasource.mediaByParentId(parentIdForReviewDoc(entityId, reviewerId, learnerId, sessionNo)),
            ReviewerFormSubmissionMetaLocalDatasource.getFormSubmissionMetaById( learnerId, entityId, sessionNo, reviewerId).asFlow()
                .map { it.executeAsOneOrNull(actionId) }
                .distinctUntilChanged()
        ) { values ->
            val users = values[0] as List<User>
            // The first pair holds the entity details (null if absent) and its media. The second
            // holds the entity-level and reviewer-level summaries, either of which may be null.
            val entityDetails = values[1] as Pair<EntityActivityDetails?, List<SupportedDocument>>
            val summaries = values[2] as Pair<EntityLearnerSummary?, ReviewerLearnerSummary?>
            val sections = values[3] as List<FormSectionVO>
            val documents = values[4] as List<SupportedDocument>
            val submissionMeta = values[5] as ReviewerFormSubmissionMeta?
            val attemptNo =getRelativeSessionNo(entityId, learnerId, reviewerId, sessionNo, actionId)
            // If a user is missing from the list, that side of the pair is null. If learnerId
            // equals reviewerId, both sides point to the same user.
            val usersPair =
                Pair(
                    users.firstOrNull { it.id == learnerId },
                    users.firstOrNull { it.id == reviewerId }
                )

            // Submission media is always passed as empty here, and review documents come from the
            // media stored under parentIdForReviewDoc. The trailing distinctUntilChanged drops any
            // FormData equal to the one emitted just before.
            mapDataToFormData(
                learnerAndReviewerPair = usersPair,
                activityMediaPair = entityDetails,
                leanerReviewerSummaryPair = summaries,
                submissionMedia = emptyList(),
                sections = sections,
                currentSession = sessionNo,
                lastCompletedSession = entityVersion,
                reviewDocs = documents,
                meta = submissionMeta,
                lastSessionMidCoachingId = attemptNo
            )
        }.distinctUntilChanged()
    }

    /**
     * Builds a ScenarioData from four sources. With four flows, combine can use a typed lambda, so
     * no casts are needed.
     */
    fun getCoachingScenario(
        entityId: String,
        version: Int,
        sessionNo: Int,
        learnerId: String,
        reviewerId: String,
        actionId: ActionId
    ): Flow<ScenarioData> {
        // Initialises the shared database if needed
        getDatabaseInstance().database
        // This result has no distinctUntilChanged, so every emission from a source produces a new
        // ScenarioData, even one equal to the last.
        return combine(
            moduleLocalDatasource.activityDetailsWithMedia(entityId, version, actionId),
            formDetailsLocalDatasource.learnerReviewerSummary(
                entityId,
                sessionNo,
                learnerId,
                reviewerId,
                actionId
            ),
            formDetailsLocalDatasource.learnerAndReviewer(learnerId, reviewerId, actionId),
            ReviewerFormSubmissionMetaLocalDatasource.getFormSubmissionMetaById(learnerId, entityId, sessionNo, reviewerId).asFlow()
                .map { it.executeAsOneOrNull(actionId) }
                .distinctUntilChanged()
        ) { entity, summary, users, reviewerFormSubmissionMeta->
            ScenarioData(
                entity.first,
                summary.first,
                summary.second,
                entity.second.toMutableList(),
                reviewerFormSubmissionMeta,
                users.firstOrNull { it.id == learnerId },
                users.firstOrNull { it.id == reviewerId }
            )
        }


    }

    /*
        Pair<EntityState, SessionState>
     */
    fun getEntityStateAndLatestReceivedSessionReviewState(
        entityId: String,
        learnerId: String,
        actionId: ActionId
    ): Pair<EntityState?, SessionState?> {
        // Runs once and blocks. If no row matches, stats is null and both parts of the returned
        // pair are null.
        val stats = getDatabaseInstance().database.entitySummaryQueries
            .entityStateAndLatestReceivedSessionState(entityId, learnerId)
            .executeAsOneOrNull(actionId)
        return Pair(stats?.entityState, stats?.sessionState)
    }

    fun getReviewMetaData(
        reviewerId: String,
        entityId: String,
        learnerId: String,
        actionId: ActionId
    ): ReviewMetaData? {
        // The lambda's entityId and reviewerId parameters shadow the method's arguments, so
        // ReviewMetaData is built from the row's values. The query takes its arguments in the
        // order learnerId, entityId, reviewerId, which differs from the order of this method's
        // parameters. Columns such as entityVersion, the review states and lastSessionNo are read
        // but not used. Returns null when no summary row exists.
        return getDatabaseInstance().database.reviewerSummaryQueries
            .reviewerSummary(learnerId, entityId, reviewerId) { userId: String, entityId: String, reviewerId: String, sessionCount: Int, unreadCount: Int, entityState: EntityState, entityVersion: Int, sessionReviewState: Long?, entityReviewState: Int?, lastSessionNo: Int ->
                ReviewMetaData(
                    reviewerId,
                    entityId,
                    userId,
                    unreadCount,
                    sessionCount,
                    entityState = entityState
                )
            }.executeAsOneOrNull(actionId)
    }

    /**
     * Gives None both when no row exists and when the row exists but its lastCompletedSessionNo is
     * null, because Option.fromNullable turns null into None. Some(n) is returned only for a
     * non-null session number.
     */
    fun lastCompletedSelfReviewSessionNo(
        entityId: String,
        learnerId: String,
        actionId: ActionId
    ): Option<Int> {
        // executeAsOptional returns an Option holding the whole row, so it still has to be
        // unwrapped to the single column.
        val sessionNoOption = getDatabaseInstance().database.reviewerSummaryQueries
            .lastCompletedSelfReviewSessionNo(entityId, learnerId)
            .executeAsOptional(actionId)
        // A None result is returned as is. A Some result is unwrapped to the row's session number
        // and rewrapped through Option.fromNullable. Any other subtype throws.
        return when (sessionNoOption) {
            is None -> sessionNoOption
            is Some -> Option.fromNullable((sessionNoOption.value as LastCompletedSelfReviewSessionNo).lastCompletedSessionNo)
            else -> throw NoWhenBranchMatchedException()
        }

    }

}
