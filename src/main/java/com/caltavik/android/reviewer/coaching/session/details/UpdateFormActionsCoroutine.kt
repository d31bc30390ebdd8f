/*
 * Sends the form's actions through the uploader as an online update with no offline data. A
 * failure is reported as an internal workflow error, tagged with the offline reviewed-file cleanup
 * context, and is not rethrown.
 */
package com.caltavik.android.reviewer.coaching.session.details

import com.caltavik.felix.beans.enity.form.FormData
import errorreporting.reportFelixError
import app.tracking.error.ErrorSource
import app.tracking.error.ErrorVisibility

internal suspend fun updateFormActionsCoroutine(model: CoachingSubmissionSessionReviewViewModel, formData: FormData) {
    val result = model.submissionFileUploader.updateFormAction(formData, isOffline = false, offlineData = null)
    result.errorOrNull()?.let { error ->
        error.reportFelixError(model.trackingPageName, ErrorVisibility.INTERNAL, ErrorSource.WORKFLOW, "deleteOfflineReviewedFiles : updateFormActions")
    }
}
