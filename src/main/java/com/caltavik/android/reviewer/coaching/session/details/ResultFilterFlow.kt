/*
 * Flow wrapper that drops results the model rejects. Collecting it routes the source through a
 * ResultFilterCollector, so downstream sees only accepted results, in source order.
 */
package com.caltavik.android.reviewer.coaching.session.details

import com.caltavik.felix.beans.data.Result
import com.caltavik.felix.beans.enity.form.FormData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ResultFilterFlow(private val flow: Flow<Result<FormData>>, private val model: CoachingSubmissionSessionReviewViewModel): Flow<Result<FormData>> {

    override suspend fun collect(collector: FlowCollector<Result<FormData>>) {
        flow.collect(ResultFilterCollector(collector, model))
    }
}
