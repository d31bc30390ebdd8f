/*
 * Declares the suspend operations behind a review form: saving and removing parameter drafts,
 * recording session time with a learner, populating scores from the last completed session, and
 * adding or deleting supporting documents. Each operation except the delete-by-ids overload takes
 * the entity, learner and reviewer identifiers, and most of them also take a session number or an
 * entity version.
 */
package com.caltavik.felix.models

import com.caltavik.felix.beans.enity.form.EvalParamEvaluationVo
import com.caltavik.felix.beans.network.dtos.MediaDto

interface IReviewFormModel {
    /**
     * evalParmaId names the parameter whose evaluation is drafted; ReviewFormModel passes
     * isInEditFlow on to the repository unchanged.
     */
    suspend fun saveEvalParamDraft(
        evalParmaId: String, evaluationVo: EvalParamEvaluationVo,
        userId: String, reviewerId: String, sessionNo: Int, entityId: String, entityVersion: Int,
        isInEditFlow: Boolean
    )

    suspend fun removeEvalParamDraft(
        paramIds: Array<String>,
        entityId: String, learnerId: String, reviewerId: String, sessionNo: Int
    )

    suspend fun saveSessionTimeWithLearner(
        sessionTime: Long?, entityId: String,
        learnerId: String, entityVersion: Int, reviewerId: String
    )

    suspend fun populateScoreFromLastCompletedSession(
        entityId: String, learnerId: String,
        reviewerId: String, sessionNo: Int
    )

    suspend fun saveSupportingDocument(
        mediaViewObj: MediaDto, entityId: String,
        learnerId: String, entityVersion: Int, reviewerId: String
    )

    suspend fun deleteSupportingDocuments(
        entityId: String, learnerId: String, entityVersion: Int,
        reviewerId: String, evalFormIds: List<String>
    )

    /**
     * Overload that identifies documents by form id alone, without entity, learner, version or
     * reviewer scope.
     */
    suspend fun deleteSupportingDocuments(evalFormIds: List<String>)

    fun clear()
}
