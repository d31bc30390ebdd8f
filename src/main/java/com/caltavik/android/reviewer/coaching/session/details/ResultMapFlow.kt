/*
 * Flow wrapper that turns a stream of form results into nullable form data by collecting the
 * source through a ResultMapCollector, with one output per input.
 */
package com.caltavik.android.reviewer.coaching.session.details

import com.caltavik.felix.beans.data.Result
import com.caltavik.felix.beans.enity.form.FormData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ResultMapFlow(private val flow: Flow<Result<FormData>>): Flow<FormData?> {

    override suspend fun collect(collector: FlowCollector<FormData?>) {
        flow.collect(ResultMapCollector(collector))
    }
}
