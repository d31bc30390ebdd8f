/*
 * Submits a reviewer's evaluation of a learner's session and then refreshes local data from the
 * server. submitReview collects the draft evaluation params, attachments and stored review
 * duration from local storage into one ReviewSubmitRequest, posts it, re-fetches the entity
 * session and saves it, writes the returned reviewer summaries, and finally builds a SubmitReview
 * from the shared database. The remote steps run inside an Arrow either block, so the first failed
 * step ends the chain and becomes the failure Result. saveSessionTimeWithLearner stores the
 * duration that submitReview reads back; if none was saved, zero is sent.
 */
package com.caltavik.felix.datasource.repository

import com.caltavik.felix.beans.data.Result
import com.caltavik.felix.beans.enity.coaching.SubmitReview
import com.caltavik.felix.beans.enums.CoachingSessionType
import com.caltavik.felix.beans.error.toFelixError
import com.caltavik.felix.beans.exceptions.ErrorType
import com.caltavik.felix.core.database.Database
import com.caltavik.felix.core.database.createDriverInternal
import com.caltavik.felix.core.logging.Logger
import com.caltavik.felix.datasource.local.evalParams
import com.caltavik.felix.datasource.local.saveSessionData
import com.caltavik.felix.datasource.local.updateRLRData
import com.caltavik.felix.datasource.local.reviewer.details.ReviewerFormDetailsLocalDatasource
import com.caltavik.felix.datasource.remote.ReviewRemoteDatasource
import com.caltavik.felix.datasource.request.EntitySessionRequestData
import com.caltavik.felix.datasource.request.ReviewSubmitRequest
import com.caltavik.felix.datasource.request.mapSupportedDocumentToReviewDoc
import com.caltavik.felix.globalDatabase
import com.caltavik.felix.executeAsList
import com.caltavik.felix.executeAsOne
import com.caltavik.felix.network.apis.fetchEntitySession
import com.caltavik.felix.utils.ActionId
import com.caltavik.felix.utils.isCompletionCriteriaPassed
import arrow.core.continuations.either

class ReviewerRepository {

    private val remoteDatasource = ReviewRemoteDatasource()
    private val formDetailsLocalDatasource = ReviewerFormDetailsLocalDatasource()

    private fun fetchSubmitReviewResponse(
        reviewerId: String,
        learnerId: String,
        entityId: String,
        sessionNo: Int,
        entityVersion: Int,
        actionId: ActionId
    ): SubmitReview {
        // Reuses the process-wide database, creating it and storing it in globalDatabase on first
        // use so later calls share the same instance.
        val database = globalDatabase.get() ?: Database(createDriverInternal()).also {
            globalDatabase.set(it)
        }
        // Reads the single summary row for this reviewer, learner, session and entity version,
        // after submitReview has already saved the server's fresh data.
        val submitReviewData = database.database.reviewerModuleDetailsQueries.submitReview(
            entityId = entityId, learnerId = learnerId,
            sessionNo = sessionNo, reviewerId = reviewerId, entityVersion = entityVersion
        ).executeAsOne(actionId = actionId)
        Logger.i(" submit response data ---> ", submitReviewData.toString())

        // A null answer from isCompletionCriteriaPassed counts as not passed.
        val isPassed = submitReviewData.let {
            isCompletionCriteriaPassed(
                it.completionCriteria,
                it.score,
                it.maxScore
            )
        } ?: false

        return SubmitReview(
            learnerId = learnerId,
            learnerName = submitReviewData.learnerName,
            cutOff = submitReviewData.completionCriteria?.cutoffPercentage,
            isLastReview = if (submitReviewData.coachingSessionsType == CoachingSessionType.SINGLE && isPassed) false else isPassed,
            isScoreInPercentage = submitReviewData.coachingSessionsType == CoachingSessionType.MULTIPLE,

        )
    }

    /**
     * Persists the time the reviewer spent with the learner; success is always true, and any
     * exception is wrapped as a Database error instead of being thrown.
     */
    internal suspend fun saveSessionTimeWithLearner(
        duration: Long?,
        entityId: String,
        learnerId: String,
        sessionNo: Int,
        reviewerId: String,
        actionId: ActionId
    ): Result<Boolean> {
        return try {
            formDetailsLocalDatasource.saveReviewDuration(
                reviewDuration = duration, entityId = entityId, userId = learnerId,
                sessionNo = sessionNo, reviewerId = reviewerId, actionId = actionId
            )
            Result.success(value = true)
        } catch (exp: Exception) {
            Result.failure(exp.toFelixError(ErrorType.Database))
        }
    }

    suspend fun submitReview(
        entityId: String, entityVersion: Int, sessionNo: Int,
        learnerId: String, reviewerId: String, actionId: ActionId
    ): Result<SubmitReview> {
        // Only params that have a draft evaluation are sent, keyed by param id; if an id repeats,
        // associate keeps the last entry.
        val evalparams = evalParams(
            entityId = entityId, entityVersion = entityVersion, sessionNo = sessionNo,
            learnerId = learnerId, reviewerId = reviewerId
        ).executeAsList(actionId = actionId)
            .filter { it.draftReviewerEvaluationVo != null }
            .associate { it.id to it.draftReviewerEvaluationVo!! }

        val attachments =
            formDetailsLocalDatasource.getReviewDocs(
                entityId = entityId,
                sessionNo = sessionNo,
                userId = learnerId,
                reviewerId = reviewerId,
                actionId = actionId
            )

        val reviewDocs = attachments.mapSupportedDocumentToReviewDoc()

        // With no stored duration, the request reports zero.
        val duration = formDetailsLocalDatasource.getReviewDuration(
            entityId = entityId, sessionNo = sessionNo, userId = learnerId,
            reviewerId = reviewerId, actionId = actionId
        ) ?: 0L

        val reviewSubmitRequest = ReviewSubmitRequest(
            evalParams = evalparams,
            reviewDocs = reviewDocs,
            reviewerDuration = duration
        )

        // Remote calls stop at the first error, which becomes the failure result
        val result = either {
            // Taken once before the network calls; the value is in epoch milliseconds and is
            // passed to saveSessionData.
            val nowEpochSeconds = kotlinx.datetime.Clock.System.now().toEpochMilliseconds()

            val submitReviewDTO = remoteDatasource.submitReview(
                entityId = entityId,
                userId = learnerId,
                coachingEntityId = sessionNo,
                request = reviewSubmitRequest
            ).bind()

            // The session is fetched again after submitting, and forceOverwrite replaces the local
            // copy so that it matches the server's state after the review.
            val entityDTO = fetchEntitySession(
                EntitySessionRequestData(
                    entityId = entityId,
                    learnerId = learnerId,
                    sessionNo = sessionNo

                )
            ).bind()
            saveSessionData(
                entityDTO,
                forceOverwrite = true,
                nowEpochSeconds,
                actionId
            )

            // Each reviewer summary in the submit response is converted and written locally, one
            // update per entry.
            submitReviewDTO.userReviewerSummary.forEach {
                updateRLRData(it.toDBO(), actionId)
            }
            // Runs last so the response is built from the rows saved just above.
            fetchSubmitReviewResponse(
                reviewerId,
                learnerId,
                entityId,
                sessionNo,
                entityVersion,
                actionId = actionId
            )
        }
        // Turns the Either into the Result type used by callers, with Left carrying the first
        // error raised inside the block.
        return when (result) {
            is arrow.core.Either.Right -> Result.success(value = result.value)
            is arrow.core.Either.Left -> Result.failure(result.value)
        }
    }

}
