package com.caltavik.android.reviewer.mission.details

import app.util.CalendarHelper
import com.caltavik.android.exceptions.toGenericError
import com.caltavik.felix.beans.enity.coaching.SubmitReview
import com.caltavik.felix.beans.enity.form.FormData
import com.caltavik.felix.beans.enity.form.getFormModeFor
import com.caltavik.felix.beans.enity.form.totalMaxScore
import com.caltavik.felix.beans.enity.form.totalScore
import com.caltavik.felix.beans.enums.ReviewerState
import com.caltavik.felix.beans.user.displayName
import error.reporting.reportFelixError
import app.tracking.error.ErrorSource
import app.tracking.error.ErrorVisibility

internal suspend fun MissionReviewViewModel.submitReviewOfflineCoroutine(
    it: FormData
) {

    // Score and max score use the same form mode, so the two totals stay consistent.
    val formMode = it.getFormModeFor(isEditable, userContext.getUserId())
    val score = totalScore(it, formMode)
    val maxTotalScore = totalMaxScore(it, formMode)
    val result =
        missionFormFragmentHelper.updateFormAction(
            it,
            ReviewerState.SUBMITTED,
            timestamp = CalendarHelper.currentTimeMillis(),
            totalScore = score,
            maxTotalScore = maxTotalScore
        )
    // The success and error branches are independent. A result carrying both data and an error
    // runs both.
    if (result.hasData) {
        hideLoading()
        setEditable(false)
        submitReviewEvents.tryEmit(
            SubmitReview(
                learnerId = it.learner?.id ?: "",
                displayName = it.learner?.displayName.orEmpty()
            )
        )
    }
    result.errorOrNull()?.let { err ->
        reportFelixError(
            err,
            getTrackingPageName(),
            ErrorVisibility.USER_FACING,
            ErrorSource.WORKFLOW,
            "submitReviewOffline"
        )
        // Loading is hidden on failure as well, so the spinner never stays after an error.
        hideLoading()
        showApiErrorFor(err.cause?.toGenericError())
    }
}
