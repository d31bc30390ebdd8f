/*
 * Submits a review locally: it scores the form in its current mode and records it as SUBMITTED
 * with a timestamp and scores through updateFormAction. On data, it hides loading, turns editing
 * off and emits a SubmitReview event; on error, it reports the error and shows an API error.
 */
package com.caltavik.android.reviewer.mission.details

import app.util.CalendarHelper
import com.caltavik.android.exceptions.toGenericError
import com.caltavik.felix.beans.enity.coaching.SubmitReview
import com.caltavik.felix.beans.enity.form.FormData
import com.caltavik.felix.beans.enity.form.getFormModeFor
import com.caltavik.felix.beans.enity.form.totalMaxScore
import com.caltavik.felix.beans.enity.form.totalScore
import com.caltavik.felix.beans.enums.ReviewerState
import com.caltavik.felix.beans.enity.form.certificationCutOff
import error.reporting.reportFelixError
import app.tracking.error.ErrorSource
import app.tracking.error.ErrorVisibility

internal suspend fun MissionReviewViewModel.submitReviewOfflineCoroutine(
    it: FormData
) {

    // The form mode depends on editability and the learner id, and it decides how both the score
    // and the maximum score are computed.
    val formMode = it.getFormModeFor(isEditable(), userContext.getLearnerId())
    val score = it.totalScore(formMode)
    val maxTotalScore = it.totalMaxScore(formMode)
    val result =
        missionFormFragmentHelper.updateFormAction(
            it,
            ReviewerState.SUBMITTED,
            reviewedOn = CalendarHelper.currentTimeMillis(),
            totalScore = score,
            totalMaxScore = maxTotalScore
        )
    if (result.hasData) {
        hideLoading()
        setEditable(false)
        // isLastReview and isScoreInPercentage are always false here; a missing learner gives an
        // empty id and name.
        submitReviewEvents.onNext(
            SubmitReview(
                learnerId = it.learner?.id ?: "",
                learnerName = it.learner?.displayName.orEmpty(),
                cutOff = it.certificationCutOff(),
                isLastReview = false,
                isScoreInPercentage = false
            )
        )
    }
    // Loading is hidden on failure too, so the indicator does not stay up.
    result.errorOrNull()?.let { err ->
        err.reportFelixError(
            getTrackingPageName(),
            ErrorVisibility.USER_FACING,
            ErrorSource.WORKFLOW,
            "submitReviewOffline"
        )
        hideLoading()
        showApiError(err.cause?.toGenericError())
    }
}
