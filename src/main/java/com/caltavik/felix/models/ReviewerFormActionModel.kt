/*
 * Exposes reviewer form actions through a ReviewerFormRepository it creates itself, forwarding
 * each call and passing ActionId.empty() as the last argument every time.
 */
package com.caltavik.felix.models

import com.caltavik.felix.BaseModel
import com.caltavik.felix.beans.data.Result
import com.caltavik.felix.beans.enity.form.FormActionResult
import com.caltavik.felix.database.media.Media
import com.caltavik.felix.database.submission.ReviewerFormSubmissionMeta
import com.caltavik.felix.datasource.repository.ReviewerFormRepository
import com.caltavik.felix.datasource.request.FormActionRequest
import com.caltavik.felix.utils.ActionId

class ReviewerFormActionModel : BaseModel() {
    /**
     * Created with the model, so each instance works through its own repository.
     */
    private val reviewerFormRepository = ReviewerFormRepository()

    /**
     * Returns the repository's Result unchanged, so any failure reaches the caller as the
     * repository reported it.
     */
    fun mediasToDelete(formActionList: List<FormActionResult>): Result<List<Media>> {
        return reviewerFormRepository.mediasToDelete(formActionList, ActionId.empty())
    }

    fun pendingSupportingDocuments(): Result<List<ReviewerFormSubmissionMeta>> {
        return reviewerFormRepository.pendingSupportingDocuments(ActionId.empty())
    }

    /**
     * Takes no ids, unlike the overload below, which passes a submission, assignment, reviewer and
     * status through to the repository.
     */
    suspend fun submitSavedFormActions(): Result<List<FormActionResult>> {
        return reviewerFormRepository.submitSavedFormAction(ActionId.empty())
    }

    /**
     * Converts the request with toDBO before handing it to the repository.
     */
    fun updateFormAction(formActionRequest: FormActionRequest): Result<Boolean> {
        return reviewerFormRepository.updateFormAction(formActionRequest.toDBO(), ActionId.empty())
    }

    suspend fun submitSavedFormActions(
        reviewSubmissionId: String,
        assignId: String,
        reviewerId: String,
        assignmentStatus: Int
    ): Result<List<FormActionResult>> {
        return reviewerFormRepository.submitSavedFormAction(
            reviewSubmissionId,
            assignId,
            reviewerId,
            assignmentStatus,
            ActionId.empty()
        )
    }
}
