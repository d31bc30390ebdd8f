/*
 * Coordinates a reviewer's evaluation form between the local database and remote services. It
 * seeds a session's scores from the last completed local session, or from the server when that
 * fails. It saves and removes per-parameter draft evaluations, and stores and deletes supporting
 * documents scoped to one review. It also replays saved form actions: dirty submission rows are
 * sent to a redo, submit or decline call, the dirty flag is cleared only for rows that succeeded,
 * and a result type is recorded for every row processed. Most methods catch local failures and
 * return them as Database-typed errors, while the replay methods do not wrap their datasource
 * calls.
 */
package com.caltavik.felix.datasource.repository

import arrow.core.Either
import arrow.core.continuations.either
import arrow.core.nonFatalOrThrow
import com.caltavik.felix.beans.data.Result
import com.caltavik.felix.beans.data.toResult
import com.caltavik.felix.beans.enity.coaching.SubmitReview
import com.caltavik.felix.beans.enity.form.EvalParamEvaluationVo
import com.caltavik.felix.beans.enity.form.FormActionResult
import com.caltavik.felix.beans.enums.MediaType
import com.caltavik.felix.beans.enums.ResultType
import com.caltavik.felix.beans.enums.ReviewerState
import com.caltavik.felix.beans.error.ErrorCodes
import com.caltavik.felix.beans.error.toFelixError
import com.caltavik.felix.beans.exceptions.ErrorType
import com.caltavik.felix.beans.exceptions.FelixError
import com.caltavik.felix.beans.network.dtos.MediaDto
import com.caltavik.felix.core.generateUserId
import com.caltavik.felix.core.logging.Logger
import com.caltavik.felix.core.touple.NTuple4
import com.caltavik.felix.core.touple.NTuple5
import com.caltavik.felix.database.media.Media
import com.caltavik.felix.database.media.SupportedDocument
import com.caltavik.felix.database.submission.DirtySubmissions
import com.caltavik.felix.database.submission.ReviewerFormSubmissionMeta
import com.caltavik.felix.datasource.local.resolvers.FormSubmissionMetaResolver
import com.caltavik.felix.datasource.local.reviewer.details.ReviewerFormDetailsLocalDatasource
import com.caltavik.felix.datasource.local.reviewer.submission.ReviewerFormSubmissionMetaLocalDatasource
import com.caltavik.felix.datasource.local.saveUserEvalParam
import com.caltavik.felix.datasource.remote.ModuleRemoteDatasource
import com.caltavik.felix.datasource.repository.mission.ReviewerMissionDetailsRepository
import com.caltavik.felix.datasource.responses.UserEvalParamDtoResponseMapper
import com.caltavik.felix.executeAsList
import com.caltavik.felix.media.toDBO
import com.caltavik.felix.parentIdForReviewDoc
import com.caltavik.felix.utils.ActionId

import kotlinx.coroutines.coroutineScope

import kotlinx.datetime.Clock

/**
 * Creates new collaborator instances when constructed rather than receiving them, and keeps no
 * mutable state of its own beyond them.
 */
class ReviewerFormRepository {

    /**
     * Log tag used by every Logger call in this class.
     */
    private val TAG = "ReviewerFormRepository"

    private val formLocalDatasource = ReviewerFormDetailsLocalDatasource()
    private val reviewerMissionDetailsRepository = ReviewerMissionDetailsRepository()
    private val reviewerRepository = ReviewerRepository()
    private val moduleRemoteDatasource = ModuleRemoteDatasource()

    // Falls back to the remote eval params when no completed session exists locally; always yields true.
    suspend fun populateScoreFromLastCompletedSession(
        entityId: String,
        learnerId: String,
        reviewerId: String,
        sessionNo: Int,
        actionId: ActionId
    ): Either<FelixError, Boolean> = either {
        // The local copy is tried first. Its Left, meaning no previous completed evaluations or a
        // caught database error, selects the remote path below.
        val isValueMigrated = populateScoreFromPrevSessionLocal(
            learnerId = learnerId,
            entityId = entityId,
            reviewerId = reviewerId,
            sessionNo = sessionNo,
            actionId = actionId
        )
        // On Right the local scores were already copied and nothing else runs. On Left, bind
        // inside mapLeft ends the whole either block with the remote error if the fetch fails, so
        // only a successful fetch goes on to mark the session in progress. The mapped value itself
        // is discarded.
        isValueMigrated.mapLeft {
            fetchUserEvalParamDto(entityId, sessionNo, learnerId, actionId).bind()
            formLocalDatasource.markSessionAsInProgress(
                entityId = entityId,
                learnerId = learnerId,
                reviewerId = reviewerId,
               sessionNo = sessionNo,
                actionId = actionId
            )
        }
        true
    }

    private suspend fun fetchUserEvalParamDto(
        entityId: String,
        sessionNo: Int,
        learnerId: String,
        actionId: ActionId
    ): Either<FelixError, Boolean> = either {
        // Captured before the network call and handed to the mapper, so the mapper gets the time
        // the request began, not the time the response arrived.
        val startTime = Clock.System.now().toEpochMilliseconds()
        val userEvalParamDtoResponse =
            moduleRemoteDatasource.fetchUserEvalParamDto(entityId, learnerId, sessionNo).bind()
        // The mapper returns a pair, and only its first component is kept and saved.
        val userEvalParams =
            UserEvalParamDtoResponseMapper(startTime).map(userEvalParamDtoResponse).first
        saveUserEvalParam(userEvalParams, actionId)
        true
    }

    private suspend fun populateScoreFromPrevSessionLocal(
        learnerId: String,
        entityId: String,
        reviewerId: String,
        sessionNo: Int,
        actionId: ActionId
    ): Either<FelixError, Boolean> {

        return try {
            // Reads evaluations from the reviewer's previous completed session for this learner
            // and entity. The target sessionNo is not part of this lookup, only of the write
            // below.
            val evalParamEvaluations = formLocalDatasource
                .evalParamEvaluationVoForPreviousCompletedSession(
                    userId = learnerId,
                    entityId = entityId,
                    reviewerId = reviewerId,
                    actionId = actionId
                )
            // An empty result is reported as a DATABASE_ERROR Left, so the caller falls back to
            // the remote fetch instead of persisting nothing.
            if (evalParamEvaluations.isEmpty()) {
                return Either.Left(FelixError(ErrorCodes.DATABASE_ERROR, type = ErrorType.Database))
            }
            // Copies the found evaluations into the given sessionNo.
            formLocalDatasource.persistEvalParmaEvaluation(
                evalParams = evalParamEvaluations,
                learnerId = learnerId,
                reviewerId = reviewerId,
                sessionNo = sessionNo,
                entityId = entityId,
                actionId = actionId
            )
            Either.Right(true)
        } catch (throwable: Throwable) {
            // nonFatalOrThrow rethrows fatal throwables, so only non-fatal ones become a
            // Database-typed Left.
            Either.Left(throwable.nonFatalOrThrow().toFelixError(ErrorType.Database))
        }
    }

    suspend fun saveEvalParamDraft(
        evalParamId: String,
        evalParamEvaluations: EvalParamEvaluationVo,
        learnerId: String,
        reviewerId: String,
        sessionNo: Int,
        entityId: String,
        version: Int,
        draft: Boolean,
        actionId: ActionId
    ): Result<Boolean> {
        // The full evaluation value is written to the log through its string form.
        Logger.i(
            TAG,
            "Saving eval param evaluation with id $evalParamId, Values $evalParamEvaluations"
        )
        return try {
            // Wrapped as a single-entry map keyed by evalParamId, with version and draft passed
            // through to the datasource.
            formLocalDatasource.persistEvalParamEvaluation(
                mapOf(evalParamId to evalParamEvaluations),
                learnerId,
                reviewerId,
                sessionNo,
                entityId,
                version,
                draft,
                actionId
            )
            // Only a non-draft save moves the session to in progress. A draft save leaves the
            // session state untouched here.
            if (!draft) {
                formLocalDatasource.markSessionAsInProgress(
                    entityId,
                    learnerId,
                    reviewerId,
                    sessionNo,
                    actionId
                )
            }
            Result.success(true)
        } catch (e: Exception) {
            // Only Exception is caught, so other Throwables propagate to the caller.
            Result.failure(e.toFelixError(ErrorType.Database))
        }
    }

    suspend fun removeEvalParamDraft(
        evalParmaIds: Array<String>,
        userId: String,
        entityId: String,
        reviewerId: String,
        sessionNo: Int,
        actionId: ActionId
    ): Result<Boolean> {
        Logger.i(
            TAG,
            "Saving evalparam evaluation with ids ${evalParmaIds.contentToString()}"
        )
        return try {
            // coroutineScope returns only after its block completes, and an exception from the
            // removal is rethrown here and caught below.
            coroutineScope {
                formLocalDatasource.removeEvalParmaEvaluation(
                    evalParmaIds,
                    userId,
                    entityId,
                    reviewerId,
                    sessionNo,
                    actionId
                )
            }
            Result.success(true)
        } catch (e: Exception) {
            Result.failure(e.toFelixError(ErrorType.Database))
        }
    }

    /**
     * Replays every dirty submission, whatever its reviewer, learner, entity or session.
     */
    internal suspend fun submitSavedFormAction(actionId: ActionId) =
        submitSubmissionAndMarkUndirty(
            ReviewerFormSubmissionMetaLocalDatasource.searchDirty().executeAsList(actionId), actionId
        )

    internal suspend fun submitSavedFormAction(
        reviewerId: String,
        learnerId: String,
        entityId: String,
        sessionNo: Int,
        actionId: ActionId
    ): Result<List<FormActionResult>> {

        // Loads all dirty rows and filters them in memory down to one reviewer, learner, entity
        // and session. Inside with(filter), the this-qualified names refer to the row, and the
        // bare names refer to the method parameters.
        val list = ReviewerFormSubmissionMetaLocalDatasource
            .searchDirty().executeAsList(actionId).filter { filter ->
                with(filter) {
                    this.reviewerId == reviewerId && this.learnerId == learnerId &&
                            this.entityId == entityId && this.sessionNo == sessionNo
                }
            }
        return submitSubmissionAndMarkUndirty(list, actionId)
    }

    /**
     * Returns the datasource's pending supporting-document rows as they are. Errors are logged and
     * returned as Database failures.
     */
    internal fun pendingSupportingDocuments(actionId: ActionId): Result<List<ReviewerFormSubmissionMeta>> {
        return try {
            Result.success(
                ReviewerFormSubmissionMetaLocalDatasource.pendingSupportingDoc().executeAsList(actionId)
            )
        } catch (e: Exception) {
            Logger.e(TAG, "Error fetching pending supporting docs", e)
            Result.failure(e.toFelixError(ErrorType.Database))
        }
    }

    /**
     * Leaves the choice of which media to delete to the datasource, based on the given form action
     * results.
     */
    internal fun mediasToDelete(
        formActionList: List<FormActionResult>,
        actionId: ActionId
    ): Result<List<Media>> {
        return try {
            Result.success(
                ReviewerFormSubmissionMetaLocalDatasource.mediasToDelete(
                    formActionList,
                    actionId
                )
            )
        } catch (e: Exception) {
            Logger.e(TAG, "Error fetching pending supporting docs", e)
            Result.failure(e.toFelixError(ErrorType.Database))
        }
    }

    internal suspend fun deleteSupportingDocuments(
        reviewerId: String,
        learnerId: String,
        sessionNo: Int,
        entityId: String,
        mediaIds: List<String>,
        actionId: ActionId
    ): Result<Boolean> {
        return try {
            // The parent id is built from learner, entity, reviewer and session in that order, and
            // it is passed to the deletion alongside the media ids.
            formLocalDatasource.deleteSupportingDocuments(
                parentIdForReviewDoc = parentIdForReviewDoc(
                    learnerId,
                    entityId,
                    reviewerId,
                    sessionNo
                ),
                mediaIds = mediaIds,
                actionId = actionId
            )
            Result.success(true)
        } catch (e: Exception) {
            Result.failure(e.toFelixError(ErrorType.Database))
        }
    }

    /**
     * Unlike the overload above, this one passes only media ids, with no review parent id, and
     * returns Unit.
     */
    internal suspend fun deleteSupportingDocuments(
        mediaIds: List<String>,
        actionId: ActionId
    ) {
        try {
            formLocalDatasource.deleteSupportingDocuments(
                mediaIds,
                actionId
            )
            Result.success(true)
        } catch (e: Exception) {
            Result.failure(e.toFelixError(ErrorType.Database))
        }
    }

    internal suspend fun saveSupportingDocument(
        media: MediaDto,
        reviewerId: String,
        learnerId: String,
        sessionNo: Int,
        entityId: String,
        actionId: ActionId
    ): Result<Boolean> {
        return try {
            // The save takes a list holding one pair: the document row and the media converted
            // with toDBO.
            formLocalDatasource.saveSupportingDocuments(
                list = listOf(
                    SupportedDocument(
                        "${generateUserId()}${media.id}",
                        MediaType.from(media.type),
                        media.title,
                        media.id,
                        MediaType.from(media.type),
                        parentIdForReviewDoc(
                            learnerId,
                            entityId,
                            reviewerId,
                            sessionNo
                        ),
                        learnerId,
                        null
                    ) to media.toDBO()
                ),
                actionId = actionId
            )
            Result.success(true)
        } catch (e: Exception) {
            Result.failure(e.toFelixError(ErrorType.Database))
        }
    }

    internal fun updateFormAction(
        reviewerFormSubmissionMeta: ReviewerFormSubmissionMeta,
        actionId: ActionId
    ): Result<Boolean> {
        return try {
            // Unlike most methods here, a failure is wrapped in a FelixError with DATABASE_ERROR
            // and the exception as its cause, instead of going through toFelixError.
            FormSubmissionMetaResolver.resolveAndSave(reviewerFormSubmissionMeta,actionId)
            Result.success(true)
        } catch (e: Exception) {
            Logger.e(TAG, "Error in updateFormAction: ${e.message}")
            Result.failure(
                FelixError(ErrorCodes.DATABASE_ERROR, cause = e, type = ErrorType.Database)
            )
        }
    }

    /**
     * Handles submissions one after another, because map waits for each suspend call before
     * starting the next. Example: three dirty rows with SUBMITTED (succeeds), DECLINED (fails) and
     * an unmatched action give two results. One key is marked undirty, both get their result type
     * updated, and the failed row stays dirty for a later replay.
     */
    private suspend fun submitSubmissionAndMarkUndirty(
        list: List<DirtySubmissions>,
        actionId: ActionId
    ): Result<List<FormActionResult>> {
        // Submissions without a known form action yield no result and are dropped
        val result = list.map { snapShot ->
            performFormAction(snapShot, actionId)
        }.filterNotNull()
        // Only successful results are marked undirty, keyed by reviewer, learner, entity and
        // session. `also` runs the call without changing the filtered list.
        result.filter { it.resultType == ResultType.SUCCESS }.also {
            ReviewerFormSubmissionMetaLocalDatasource
                .markUndirty(
                    it.map { res -> NTuple4(res.reviewerId, res.learnerId, res.entityId, res.sessionNo) },
                    actionId
                )
        }
        // Every result, successful or not, has its result type recorded, and this step runs after
        // markUndirty.
        ReviewerFormSubmissionMetaLocalDatasource
            .updateResultType(
                result.map { res ->
                    NTuple5(res.reviewerId, res.learnerId, res.entityId, res.sessionNo, res.resultType)
                },
                actionId
            )

        // Always returns a success Result. Each row's outcome travels in its FormActionResult, and
        // exceptions from the datasource calls above are not caught here.
        return Result.success(result)
    }

    private suspend fun performFormAction(
        submissions: DirtySubmissions, actionId: ActionId
    ): FormActionResult? {
        // Starts as true and is set to false by whichever failure handler runs. It becomes the
        // result type below.
        var success = true
        // Set only by a successful SUBMITTED call. It stays null for redo, decline and any
        // failure.
        var submitReview: SubmitReview? = null

        when (submissions.formAction) {
            // Redo and decline always go through the mission repository, and their results are
            // converted with toResult before the callbacks.
            ReviewerState.REVIEWER_REDO -> reviewerMissionDetailsRepository.redoLearnerReview(
                entityId = submissions.entityId,
                learnerId = submissions.learnerId,
                sessionNo = submissions.sessionNo,
                reviewId = submissions.reviewerId,
                entityVersion = submissions.entityVersion,
                actionId = actionId
            ).toResult().onFailure {
                Logger.e(
                    TAG,
                    "Form action failed for $submissions",
                    throwable = it.cause
                ); success = false
            }.onSuccess {

            }

            // Submit uses the mission repository or the general reviewer repository depending on
            // the submission type. Either call's result is used directly, without toResult.
            ReviewerState.SUBMITTED ->
                when (submissions.type.isMission()) {
                    true -> reviewerMissionDetailsRepository.submitReview(
                        entityId = submissions.entityId,
                        entityVersion = submissions.entityVersion,
                        sessionNo = submissions.sessionNo,
                        learnerId = submissions.learnerId,
                        reviewId = submissions.reviewerId,
                        actionId = actionId
                    )
                    false -> reviewerRepository.submitReview(
                        entityId = submissions.entityId,
                        entityVersion = submissions.entityVersion,
                        sessionNo = submissions.sessionNo,
                        learnerId = submissions.learnerId,
                        reviewerId = submissions.reviewerId,
                        actionId = actionId
                    )
                }.onFailure {
                    Logger.e(
                        TAG,
                        "Form action failed for $submissions",
                        throwable = it.cause
                    ); success = false
                }.onSuccess {
                    submitReview = it
                }

            ReviewerState.DECLINED -> reviewerMissionDetailsRepository.declineLearnerReview(
                entityId = submissions.entityId,
                learnerId = submissions.learnerId,
                sessionNo = submissions.sessionNo,
                reviewId = submissions.reviewerId,
                entityVersion = submissions.entityVersion,
                entityType = submissions.type,
                actionId = actionId
            ).toResult().onFailure {
                Logger.e(
                    TAG,
                    "Form action failed for $submissions",
                    throwable = it.cause
                ); success = false
            }.onSuccess {

            }

            else -> {
                // Reached for a null formAction or any state other than the three above. The
                // submission produces no result, so it is neither marked undirty nor has its
                // result type updated.
                Logger.e(TAG, "No matching Form Action found for ${submissions.formAction}")
                return null
            }
        }

        // Built even when the action failed, so the caller sees the failure through resultType.
        return FormActionResult(
            learnerId = submissions.learnerId,
            reviewerId = submissions.reviewerId,
            sessionNo = submissions.sessionNo,
            entityId = submissions.entityId,
            entityVersion = submissions.entityVersion,
            resultType = ResultType.safeValueOf(success),
            data = submitReview,
            entityType = submissions.type,
            action = submissions.formAction ?: ReviewerState.UNKNOWN
        )
    }

    fun clearDownloadedState(): Result<Unit> {
        return try {
            // This method takes no action id, so the clear runs with ActionId.empty().
            ReviewerFormSubmissionMetaLocalDatasource.clearDownloadedState(actionId = ActionId.empty())
            Result.success(Unit)
        } catch (exp: Exception) {
            Logger.e(TAG, "Error updating tables", exp)
            Result.failure(exp.toFelixError(ErrorType.Database))
        }
    }
}
