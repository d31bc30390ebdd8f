/*
 * Submits a coaching review: offline it stores the SUBMITTED state through
 * missionFormFragmentHelper, online it calls reviewerDetailsModel.submitReview. Every outcome
 * calls hideLoading. On success the form is made read-only, Completed is posted to
 * activityDetailsLiveData (online, ShowClosingCriteriaDialog instead when the stored form asks for
 * it) and the submit is tracked. On failure the error is reported and a generic message goes to
 * showApiError.
 */
package com.caltavik.android.reviewer.coaching.session.details

import app.result.asSuccessResult
import app.util.CalendarHelper
import com.caltavik.android.core.beans.Result
import com.caltavik.android.exceptions.toGenericError
import com.caltavik.felix.beans.enity.form.FormData
import com.caltavik.felix.beans.enity.form.getFormModeFor
import com.caltavik.felix.beans.enity.form.totalMaxScore
import com.caltavik.felix.beans.enity.form.totalScore
import com.caltavik.felix.beans.enums.ReviewerState
import app.tracking.error.ErrorSource
import app.tracking.error.ErrorVisibility
import error.reporting.reportFelixError
import error.reporting.reportUserDatabaseError

internal suspend fun submitReview(model: CoachingSubmissionSessionReviewViewModel, data: FormData, online : Boolean) {
    // The form mode comes from the session's editability and the learner id, and both totals are
    // computed for that mode.
    val formMode = data.getFormModeFor(
        model.isEditable(),
        model.userContext.learnerId)

    val totalScore = data.totalScore(formMode)
    val totalMaxScore = data.totalMaxScore(formMode)

    if (!online) {
        // Offline: store the submitted state locally
        val editResult = model.missionFormFragmentHelper.updateFormAction(
            data,
            ReviewerState.SUBMITTED,
            CalendarHelper.currentTimeMillis(),
            totalScore = totalScore,
            totalMaxScore = totalMaxScore
        )
        // A non-null error takes this branch; otherwise the run block records success. The message
        // comes from the error's cause, so an error without a cause passes null to showApiError.
        editResult.errorOrNull()?.let {
            it.reportFelixError(
                model.getTrackingPageName(),
                ErrorVisibility.USER_FACING,
                ErrorSource.WORKFLOW,
                "submitReview offline flow "
            )
            model.hideLoading()
            val errorMessage = it.cause?.toGenericError()
            model.showApiError(errorMessage)
        } ?: run {
            editResult.value

            model.hideLoading()
            // Editing is switched off before the event is posted.
            model.setEditable(false)
            model.activityDetailsLiveData.postValue(ReviewAction.Completed)
            model.trackSubmitEvent()
        }
    } else {
        // Missing entity, learner or reviewer ids are sent as empty strings. The scores computed
        // above are not sent on this path.
        val result = model.reviewerDetailsModel.submitReview(
            data.entityActivityDetailsVo?.entityId.orEmpty(),
            data.entityVersion,
            data.sessionNumber,
            data.learner?.id.orEmpty(),
            data.reviewer?.id.orEmpty()
        ).asSuccessResult()

        when (result) {
            is Result.Success -> {
                val response = result.data
                model.hideLoading()
                // hasData and errorOrNull are checked separately. A response with both runs both
                // blocks; a response with neither only hides loading.
                if (response.hasData) {
                    val coachingData = response.value
                    model.setEditable(false)
                    // The dialog choice reads the view model's current state, not the response. A
                    // null state or null form data falls through to Completed.
                    if (model.getModelState()?.coachingFormData?.showClosingCriteriaDialog() == true) {
                        model.activityDetailsLiveData.postValue(ReviewAction.ShowClosingCriteriaDialog)
                    } else {
                        model.activityDetailsLiveData.postValue(ReviewAction.Completed)
                    }
                    model.trackSubmitEvent()
                }

                response.errorOrNull()?.let {
                    it.reportFelixError(
                        model.getTrackingPageName(),
                        ErrorVisibility.USER_FACING,
                        ErrorSource.WORKFLOW,
                        "submitReview"
                    )
                    model.hideLoading()
                    val errorMessage = it.cause?.toGenericError()
                    model.showApiError(errorMessage)
                }
            }

            is Result.Error -> {
                // A Result.Error is reported as a user database error, and its message comes from
                // the throwable itself rather than from a cause.
                result.throwable.reportUserDatabaseError(
                    model.getTrackingPageName(),
                    additionalInfo = "submitReview"
                )
                model.hideLoading()
                val errorMessage = result.throwable.toGenericError()
                model.showApiError(errorMessage)
            }
        }
    }
}
