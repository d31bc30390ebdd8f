/*
 * Updates a form's actions through updateFormAction without learner resubmission on refresh and
 * without a mission hash.
 */
package com.caltavik.android.reviewer.mission.details

import com.caltavik.felix.beans.enity.form.FormData
import error.reporting.reportFelixError
import app.tracking.error.ErrorSource
import app.tracking.error.ErrorVisibility

internal suspend fun MissionReviewViewModel.updateFormActionsCoroutine(it: FormData) {
    val errr =
        missionFormFragmentHelper.updateFormAction(
            it,
            makeLearnerResubmissionOnRefresh = false,
            missionHash = null
        ).errorOrNull()
    // The error is reported as INTERNAL and nothing is shown to the user.
    errr?.let { err ->
        reportFelixError(
            err,
            getTrackingPageName(),
            ErrorVisibility.INTERNAL,
            ErrorSource.WORKFLOW,
            "updateFormActions"
        )
    }
}
