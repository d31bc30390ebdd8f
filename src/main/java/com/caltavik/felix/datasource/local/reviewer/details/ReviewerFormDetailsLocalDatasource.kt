/*
 * Local persistence for a reviewer's form details: it reads and writes eval param evaluations,
 * review durations, session summaries and supporting documents through SQLDelight queries. Each
 * method first takes the process-wide database from globalDatabase, or builds one and stores it
 * there, so no setup call is needed before use. Reads either run once and return a list or value,
 * or return a Flow that re-executes the query on each SQLDelight change notification. Writes run
 * inside transactionTraced tagged with the caller's ActionId, and several suspend writers log
 * failures instead of throwing them.
 */
package com.caltavik.felix.datasource.local.reviewer.details

import com.caltavik.felix.beans.enity.form.EvalParamEvaluationVo
import com.caltavik.felix.beans.user.User
import com.caltavik.felix.core.database.Database
import com.caltavik.felix.core.database.createDriverInternal
import com.caltavik.felix.core.database.transactionTraced
import com.caltavik.felix.core.logging.Logger
import com.caltavik.felix.database.media.Media
import com.caltavik.felix.database.media.SupportedDocument
import com.caltavik.felix.database.reviewer.EntityLearnerSummary
import com.caltavik.felix.database.reviewer.ReviewerLearnerSummary
import com.caltavik.felix.database.reviewer.SessionMeta
import com.caltavik.felix.executeAsList
import com.caltavik.felix.executeAsOneOrNull
import com.caltavik.felix.globalDatabase
import com.caltavik.felix.parentIdForReviewDoc
import com.caltavik.felix.utils.ActionId
import com.squareup.sqldelight.runtime.coroutines.asFlow
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * Has no fields; all state lives in the shared database, so any instance behaves the same as
 * another.
 */
@Suppress("ALL")
class ReviewerFormDetailsLocalDatasource {

    fun evalParamEvaluationVoForPreviousCompletedSession(
        userId: String,
        entityId: String,
        reviewerId: String,
        actionId: ActionId
    ): Map<String, EvalParamEvaluationVo> {
        // Reuse the shared database, creating it on first use
        val database = globalDatabase.get() ?: Database(createDriverInternal()).also { globalDatabase.set(it) }
        // Rows whose reviewerEvaluationVo is null are dropped before the map is built, so the !!
        // only ever sees non-null values. associateBy keeps the last row for a repeated id: rows
        // (a, vo1), (b, null), (a, vo2) give {a: vo2}.
        return database.database.evalParamsQueries
            .prevCompletedSessionEvalParamsUserData(
                userId,
                entityId,
                reviewerId
            ).executeAsList(actionId)
            .filter { it.reviewerEvaluationVo != null }
            .associateBy({ it.id }, { it.reviewerEvaluationVo!! })
    }

    internal fun getReviewDuration(
        entityId: String,
        sessionNo: Int,
        userId: String,
        reviewerId: String,
        actionId: ActionId
    ): Long? {
        val database = globalDatabase.get() ?: Database(createDriverInternal()).also { globalDatabase.set(it) }
        // Null comes back both when no session summary row exists and when its reviewDuration
        // column is null; callers cannot tell these two cases apart.
        return database.database
            .reviewerSummaryQueries.reviewerSessionSummary(
                userId,
                entityId,
                sessionNo,
                reviewerId
            ).executeAsOneOrNull(
                actionId
            )
            ?.reviewDuration
    }

    internal fun learnerAndReviewer(
        learnerId: String,
        reviewerId: String,
        actionId: ActionId
    ): Flow<List<User>> {
        val database = globalDatabase.get() ?: Database(createDriverInternal()).also { globalDatabase.set(it) }
        val db = database.database
        Logger.i(
            "ReviewerFormDetailsLocalDatasource",
            "learnerAndReviewer for learnerId:$learnerId | reviewerId:$reviewerId"
        )
        // Both ids go into a single query mapped by UserMapper. Each table change makes asFlow
        // emit, the query runs again, and distinctUntilChanged drops lists equal to the previous
        // one, so collectors only see real changes.
        return db.userQueries.userByIds(
            listOf(learnerId, reviewerId),
            UserMapper
        ).asFlow().map { it.executeAsList(actionId) }
            .distinctUntilChanged()
    }

    internal fun learnerReviewerSummary(
        entityId: String,
        sessionNo: Int,
        learnerId: String,
        reviewerId: String,
        actionId: ActionId
    ): Flow<Pair<EntityLearnerSummary?, ReviewerLearnerSummary?>> {
        val database = globalDatabase.get() ?: Database(createDriverInternal()).also { globalDatabase.set(it) }
        val db = database.database
        Logger.i(
            "ReviewerFormDetailsLocalDatasource",
            "learnerReviewerSummary for entityId:$entityId | sessionNo:$sessionNo | learnerId:$learnerId | reviewerId:$reviewerId"
        )

        // combine emits nothing until all three query flows have emitted once, then recomputes on
        // any change. The three nullable rows are reduced to the returned pair by a new
        // LearnerReviewerSummaryCombiner per emission, so the latest session summary affects the
        // result only through that combiner.
        return combine(
            db.reviewerModuleDetailsQueries.entityLearnerSummary(entityId, learnerId, sessionNo)
                .asFlow().map { it.executeAsOneOrNull(actionId) },
            db.reviewerModuleDetailsQueries.reviewerLearnerSummary(
                entityId,
                reviewerId,
                learnerId,
                sessionNo
            ).asFlow()
                .map { it.executeAsOneOrNull(actionId) },
            db.reviewerSummaryQueries.latestReviewerSessionSummary(
                entityId,
                learnerId,
                reviewerId
            ).asFlow().map { it.executeAsOneOrNull(actionId) },
        ) { entityLearnerSummary, reviewerLearnerSummary, latestReviewerSessionSummary ->
            LearnerReviewerSummaryCombiner()(entityLearnerSummary, reviewerLearnerSummary, latestReviewerSessionSummary)
        }.distinctUntilChanged()
    }

    /**
     * A null reviewDuration is passed to updateReviewDuration unchanged. Failures are logged and
     * not rethrown, so callers get Unit either way.
     */
    internal suspend fun saveReviewDuration(
        reviewDuration: Long?,
        entityId: String,
        userId: String,
        sessionNo: Int,
        reviewerId: String,
        actionId: ActionId
    ): Unit = coroutineScope {
        try {
            val database = globalDatabase.get() ?: Database(createDriverInternal()).also { globalDatabase.set(it) }
            val db = database.database
            db.reviewerSummaryQueries.transactionTraced(
                actionId,
                "saveReviewDurationBlock",
                noEnclosing = false
            ) {
                db.reviewerSummaryQueries.updateReviewDuration(
                    userId = userId,
                    entityId = entityId,
                    sessionNo = sessionNo,
                    reviewerId = reviewerId,
                    duration = reviewDuration
                )
            }
        } catch (e: Exception) {
            Logger.e("ReviewerFormDetailsLocalDatasource", "Exception while saveReviewDuration", throwable = e)
            // If the scope was cancelled, ensureActive throws its CancellationException, so
            // catching Exception above does not swallow cancellation; any other failure ends here
            // after logging.
            coroutineContext.ensureActive()
        }
    }

    internal fun getReviewDocs(
        entityId: String,
        sessionNo: Int,
        userId: String,
        reviewerId: String,
        actionId: ActionId
    ): List<SupportedDocument> {
        val database = globalDatabase.get() ?: Database(createDriverInternal()).also { globalDatabase.set(it) }
        // Review documents are stored under a parent id built from entity, reviewer, user and
        // session number, so this lookup finds only documents saved under that same combination.
        val parentId = parentIdForReviewDoc(entityId, reviewerId, userId, sessionNo)

        return database.database
            .mediaQueries.supportedDocument(parentId).executeAsList(actionId)
    }

    fun markSessionAsInProgress(
        entityId: String,
        learnerId: String,
        reviewerId: String,
        sessionNo: Int,
        actionId: ActionId
    ) {
        val database = globalDatabase.get() ?: Database(createDriverInternal()).also { globalDatabase.set(it) }
        val db = database.database
        // Unlike the suspend writers, this method has no try/catch, so any failure in the
        // transaction reaches the caller.
        db.reviewerSummaryQueries.transactionTraced(
            actionId,
            "markSessionAsInProgress"
        ) {
            // The transaction receiver is handed to the transaction object, which does the work
            // inside the block opened above.
            MarkSessionAsInProgressTransaction(
                db,
                entityId,
                learnerId,
                reviewerId,
                sessionNo
            )(this)
        }
    }

    internal suspend fun saveSupportingDocuments(
        list: List<Pair<SupportedDocument, Media>>,
        actionId: ActionId
    ): Unit = coroutineScope {
        try {
            // An empty list skips the database entirely and only logs an error.
            if (list.isNotEmpty()) {
                val database = globalDatabase.get() ?: Database(createDriverInternal()).also { globalDatabase.set(it) }
                val db = database.database
                // Save Supported Document in database
                db.mediaQueries.transactionTraced(
                    actionId,
                    "saveSupportingDocumentsReviewerFormDetails"
                ) {
                    // For each pair the document row is inserted before its media row, all within
                    // the one traced transaction opened above.
                    list.forEach {
                        db.mediaQueries.insert(it.first)
                        db.mediaQueries.insertMedia(it.second)
                    }
                }
            } else {
                Logger.e("ReviewerFormDetailsLocalDatasource", "saveSupportingDocuments called with empty list")
            }
        } catch (e: Exception) {
            Logger.e("ReviewerFormDetailsLocalDatasource", "Exception while saveReviewDuration", throwable = e)
            coroutineContext.ensureActive()
        }
    }

    /**
     * No try/catch here, so exceptions propagate. An empty id list still opens a transaction and
     * runs deleteById.
     */
    internal suspend fun deleteSupportingDocuments(
        supportedDocumentIds: List<String>,
        actionId: ActionId
    ): Unit = coroutineScope {
        val database = globalDatabase.get() ?: Database(createDriverInternal()).also { globalDatabase.set(it) }
        val db = database.database
        // The transaction is opened on the database object rather than on a query group, unlike
        // the save methods.
        db.transactionTraced(
            actionId,
            "deleteSupportingDocumentsReviewerFormDetails"
        ) {
            db.mediaQueries.deleteById(supportedDocumentIds)
        }
    }

    /**
     * This overload deletes only the given media ids that belong to one parent, instead of
     * deleting by document id.
     */
    internal suspend fun deleteSupportingDocuments(
        parentIdForReviewDoc: String,
        mediaIds: List<String>,
        actionId: ActionId
    ): Unit =
        coroutineScope {
            val database = globalDatabase.get() ?: Database(createDriverInternal()).also { globalDatabase.set(it) }
            val db = database.database
            db.transactionTraced(
                actionId,
                "deleteSupportingDocumentsReviewerFormDetails"
            ) {
                db.mediaQueries.delete(parentIdForReviewDoc, mediaIds)
            }
        }

    internal fun sessionList(
        entityId: String,
        userId: String,
        reviewerId: String,
        actionId: ActionId
    ): Flow<List<SessionMeta>> {
        val database = globalDatabase.get() ?: Database(createDriverInternal()).also { globalDatabase.set(it) }
        // The query takes reviewerId before userId. There is no distinctUntilChanged, so every
        // table notification emits a list, even one equal to the last.
        return database.database.reviewerModuleDetailsQueries.sessionMeta(
            entityId,
            reviewerId,
            userId
        ).asFlow().map { it.executeAsList(actionId) }
    }

    /**
     * The call inside the transaction passes actionId first and named entity, reviewer, user and
     * session arguments, so it resolves to a different function, not back to this method. An empty
     * map only logs an error.
     */
    suspend fun persistEvalParmaEvaluation(
        evalParams: Map<String, EvalParamEvaluationVo>,
        entityId: String,
        learnerId: String,
        sessionNo: Int,
        reviewerId: String,
        actionId: ActionId
    ): Unit = coroutineScope {
        try {
            if (evalParams.isNotEmpty()) {
                val database = globalDatabase.get() ?: Database(createDriverInternal()).also { globalDatabase.set(it) }
                val db = database.database
                db.evalParamsQueries.transactionTraced(
                    actionId,
                    "persistEvalParamsEvaluation",
                    false
                ) {
                    // The learnerId parameter is passed on as userId.
                    persistEvalParmaEvaluation(
                        actionId,
                        evalParams,
                        entityId = entityId,
                        reviewerId = reviewerId,
                        userId = learnerId,
                        sessionNo = sessionNo
                    )
                }
            } else {
                Logger.e("ReviewerFormDetailsLocalDatasource", "persistEvalParmaEvaluation called with empty list")
            }
        } catch (e: Exception) {
            Logger.e("ReviewerFormDetailsLocalDatasource", "Exception while persistEvalParmaEvaluation", throwable = e)
            coroutineContext.ensureActive()
        }
    }

    /**
     * Differs from the method above by also passing the entity version, and overwrite is forwarded
     * as isInEditFlow. An empty map writes nothing and only logs an error.
     */
    suspend fun persistEvalParamEvaluation(
        evalParams: Map<String, EvalParamEvaluationVo>,
        learnerId: String,
        reviewerId: String,
        sessionNo: Int,
        entityId: String,
        version: Int,
        overwrite: Boolean,
        actionId: ActionId
    ): Unit = coroutineScope {
        try {
            if (evalParams.isNotEmpty()) {
                val database = globalDatabase.get() ?: Database(createDriverInternal()).also { globalDatabase.set(it) }
                val db = database.database
                db.evalParamsQueries.transactionTraced(
                    actionId,
                    "persistEvalParamEvaluation",
                    false
                ) {
                    // Named arguments map learnerId to userId and version to entityVersion.
                    // Failures are logged, and cancellation is rethrown by ensureActive below.
                    persistEvalParamEvaluation(
                        isInEditFlow = overwrite,
                        actionId = actionId,
                        evalParamEvaluationVoMap = evalParams,
                        entityId = entityId,
                        reviewerId = reviewerId,
                        userId = learnerId,
                        sessionNo = sessionNo,
                        entityVersion = version
                    )
                }
            } else {
                Logger.e("ReviewerFormDetailsLocalDatasource", "persistEvalParamEvaluation called with empty list")
            }
        } catch (e: Exception) {
            Logger.e("ReviewerFormDetailsLocalDatasource", "Exception while persistEvalParamEvaluation", throwable = e)
            coroutineContext.ensureActive()
        }
    }

    /**
     * Deletes eval params from DirtyEvaluationParams Table where clientUpdated is not present.
     */
    internal suspend fun discardDirtyEvalParams(
        entityId: String,
        learnerId: String,
        reviewerId: String,
        sessionNo: Int,
        version: Int,
        actionId: ActionId
    ): Unit = coroutineScope {
        val database = globalDatabase.get() ?: Database(createDriverInternal()).also { globalDatabase.set(it) }
        val db = database.database
        db.evalParamsQueries.transactionTraced(
            actionId,
            "discardDirtyEvalParamsBlock",
            false
        ) {
            // All keys are given to the constructor and the object is then invoked with no
            // arguments inside the transaction. With no try/catch, failures reach the caller.
            DiscardDirtyEvalParams(entityId, version, sessionNo, learnerId, reviewerId, actionId)()
        }
    }

    internal suspend fun removeEvalParmaEvaluation(
        ids: Array<String>,
        learnerId: String,
        entityId: String,
        reviewerId: String,
        sessionNo: Int,
        actionId: ActionId
    ): Unit = coroutineScope {
        try {
            // An empty id array does nothing and, unlike the save methods, logs nothing.
            if (ids.isNotEmpty()) {
                val database = globalDatabase.get() ?: Database(createDriverInternal()).also { globalDatabase.set(it) }
                val db = database.database
                db.evalParamsQueries.transactionTraced(
                    actionId,
                    "removeEvalParamsEvaluation"
                ) {
                    // The inner call takes actionId and the id array first, so it resolves to a
                    // different function, not back to this method; learnerId is passed on as
                    // userId.
                    removeEvalParmaEvaluation(
                        actionId,
                        ids,
                        entityId = entityId,
                        userId = learnerId,
                        reviewerId = reviewerId,
                        sessionNo = sessionNo
                    )
                }
            }
        } catch (e: Exception) {
            Logger.e("ReviewerFormDetailsLocalDatasource", "Exception while removeEvalParamsEvaluation", throwable = e)
            coroutineContext.ensureActive()
        }
    }
}
