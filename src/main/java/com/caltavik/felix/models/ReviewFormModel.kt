/*
 * Implements IReviewFormModel by forwarding every call to one of two repositories and passing
 * ActionId.empty() each time. The two draft methods and saveSessionTimeWithLearner take the
 * repository result, ask it for errorOrNull and throw any error, so callers see failures as
 * exceptions. populateScoreFromLastCompletedSession instead passes its result through toResult.
 * The supporting-document methods only make the repository call. Shared state consists only of the
 * two repository instances held by each model.
 */
package com.caltavik.felix.models

import com.caltavik.felix.BaseModel
import com.caltavik.felix.beans.data.toResult
import com.caltavik.felix.beans.enity.form.EvalParamEvaluationVo
import com.caltavik.felix.beans.network.dtos.MediaDto
import com.caltavik.felix.datasource.repository.ReviewerFormRepository
import com.caltavik.felix.datasource.repository.ReviewerRepository
import com.caltavik.felix.utils.ActionId

/**
 * clear() is not overridden here, so BaseModel must supply it, along with the coroutine scope.
 */
class ReviewFormModel : BaseModel(), IReviewFormModel {

    /**
     * Both repositories are created once for each model instance, so every call on that instance
     * reuses them.
     */
    private val reviewerFormRepository = ReviewerFormRepository()
    /**
     * Used only by saveSessionTimeWithLearner; all other operations go through
     * reviewerFormRepository.
     */
    private val reviewerRepository = ReviewerRepository()

    override suspend fun saveEvalParamDraft(
        evalParmaId: String,
        evaluationVo: EvalParamEvaluationVo,
        userId: String,
        reviewerId: String,
        sessionNo: Int,
        entityId: String,
        entityVersion: Int,
        isInEditFlow: Boolean
    ) {
        // Awaited, so the draft is stored when this returns and a failure is thrown to the caller.
        reviewerFormRepository.saveEvalParamDraft(
            evalParmaId,
            evaluationVo,
            userId,
            reviewerId,
            sessionNo,
            entityId,
            entityVersion,
            isInEditFlow,
            ActionId.empty()
        ).errorOrNull()?.let { throw it }
    }

    override suspend fun removeEvalParamDraft(
        paramIds: Array<String>,
        entityId: String,
        learnerId: String,
        reviewerId: String,
        sessionNo: Int
    ) {
        // Awaited, like saveEvalParamDraft, so the removal has completed when this returns.
        reviewerFormRepository.removeEvalParamDraft(
            paramIds,
            entityId,
            learnerId,
            reviewerId,
            sessionNo,
            ActionId.empty()
        ).errorOrNull()?.let { throw it }
    }

    override suspend fun saveSessionTimeWithLearner(
        sessionTime: Long?,
        entityId: String,
        learnerId: String,
        entityVersion: Int,
        reviewerId: String
    ) {
        // Uses the same pattern as the draft methods: any error in the repository result is
        // thrown, not returned.
        reviewerRepository.saveSessionTimeWithLearner(
            sessionTime,
            entityId,
            learnerId,
            entityVersion,
            reviewerId,
            ActionId.empty()
        ).errorOrNull()?.let { throw it }
    }

    override suspend fun populateScoreFromLastCompletedSession(
        entityId: String,
        learnerId: String,
        reviewerId: String,
        sessionNo: Int
    ) {
        // The value produced by toResult is not returned, because this method returns Unit.
        reviewerFormRepository
            .populateScoreFromLastCompletedSession(
                learnerId,
                entityId,
                reviewerId,
                sessionNo,
                ActionId.empty()
            )
            .toResult()
    }

    override suspend fun saveSupportingDocument(
        mediaViewObj: MediaDto,
        entityId: String,
        learnerId: String,
        entityVersion: Int,
        reviewerId: String
    ) {
        // The media travels with the full scope of entity, learner, entity version and reviewer.
        reviewerFormRepository.saveSupportingDocument(
            mediaViewObj,
            entityId,
            learnerId,
            entityVersion,
            reviewerId,
            ActionId.empty()
        )
    }

    override suspend fun deleteSupportingDocuments(
        entityId: String,
        learnerId: String,
        entityVersion: Int,
        reviewerId: String,
        evalFormIds: List<String>
    ) {
        // Scoped overload: the form ids are sent along with the entity, learner, version and
        // reviewer.
        reviewerFormRepository.deleteSupportingDocuments(
            entityId,
            learnerId,
            entityVersion,
            reviewerId,
            evalFormIds,
            ActionId.empty()
        )
    }

    /**
     * Unscoped overload: only the form ids and an empty ActionId reach the repository.
     */
    override suspend fun deleteSupportingDocuments(evalFormIds: List<String>) {
        reviewerFormRepository.deleteSupportingDocuments(
            evalFormIds,
            ActionId.empty()
        )
    }
}
