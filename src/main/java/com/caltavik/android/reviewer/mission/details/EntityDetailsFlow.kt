/*
 * Wraps a flow of review states and forwards only the states whose form data holds entity activity
 * details. Other states are dropped without any signal, and each kept state is emitted to the
 * downstream collector.
 */
package com.caltavik.android.reviewer.mission.details

import app.coaching.form2.SubmissionReviewModelState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EntityDetailsFlow(private val source: Flow<SubmissionReviewModelState>) : Flow<SubmissionReviewModelState> {
    override suspend fun collect(collector: FlowCollector<SubmissionReviewModelState>) {
        source.collect { value ->
            if (value.formData?.entityActivityDetailsVo != null) {
                collector.emit(value)
            }
        }
    }
}
