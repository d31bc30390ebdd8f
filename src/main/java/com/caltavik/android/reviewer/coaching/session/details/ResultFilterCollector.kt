/*
 * Collector decorator that forwards a form result only when the model's isValidResult accepts it.
 * Rejected values are dropped without any signal.
 */
package com.caltavik.android.reviewer.coaching.session.details

import com.caltavik.felix.beans.data.Result
import com.caltavik.felix.beans.enity.form.FormData
import kotlinx.coroutines.flow.FlowCollector

internal class ResultFilterCollector<T>(private val collector: FlowCollector<T>, private val model: CoachingSubmissionSessionReviewViewModel) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        if (model.isValidResult(value as Result<FormData>))
            collector.emit(value)
    }

}
