/*
 * Collector decorator that reports any error carried by a form result before passing the value on
 * unchanged. The error is marked user facing only while the model's current form is a pending
 * submission, and internal otherwise. Every value, failing or not, still reaches the wrapped
 * collector.
 */
package com.caltavik.android.reviewer.coaching.session.details

import app.coaching.form2.isPendingSubmission
import com.caltavik.felix.beans.data.Result
import com.caltavik.felix.beans.enity.form.FormData
import error.reporting.reportFelixError
import app.tracking.error.ErrorSource
import app.tracking.error.ErrorVisibility
import kotlinx.coroutines.flow.FlowCollector

internal class ErrorTrackingCollector<T>(private val collector: FlowCollector<T>, private val model: CoachingSubmissionSessionReviewViewModel) : FlowCollector<T> {

    /**
     * Each value is treated as a Result of FormData, whatever T is.
     */
    override suspend fun emit(value: T) {
        (value as Result<FormData>).errorOrNull()?.let { error ->
            error.reportFelixError(
                model.getTrackingPageName(),
                if (model.getModelState()?.formData?.isPendingSubmission() == true) {
                    ErrorVisibility.USER_FACING
                } else {
                    ErrorVisibility.INTERNAL
                },
                ErrorSource.PAGE_VIEW
            )
        }
        collector.emit(value)
    }
}
