/*
 * Maps each review state to its form data. Form data must be present: a state with null formData
 * makes the !! throw a NullPointerException, which ends the collection.
 */
package com.caltavik.android.reviewer.mission.details

import app.coaching.form2.SubmissionReviewModelState
import com.caltavik.felix.beans.enity.form.FormData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FormDataFlow(private val source: Flow<SubmissionReviewModelState>) : Flow<FormData> {
    override suspend fun collect(collector: FlowCollector<FormData>) {
        source.collect { value ->
            collector.emit(value.formData!!)
        }
    }
}
