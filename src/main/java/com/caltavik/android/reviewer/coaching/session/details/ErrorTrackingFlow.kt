/*
 * Flow wrapper that adds error reporting. Collecting it collects the source through an
 * ErrorTrackingCollector, so each result is reported if it failed and is then delivered
 * downstream.
 */
package com.caltavik.android.reviewer.coaching.session.details

import com.caltavik.felix.beans.data.Result
import com.caltavik.felix.beans.enity.form.FormData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ErrorTrackingFlow(private val flow: Flow<Result<FormData>>, private val model: CoachingSubmissionSessionReviewViewModel): Flow<Result<FormData>> {

    override suspend fun collect(collector: FlowCollector<Result<FormData>>) {
        flow.collect(ErrorTrackingCollector(collector, model))
    }
}
