/*
 * Collector that emits whatever getOrNull returns for each result. Downstream receives nullable
 * FormData instead of the Result wrapper.
 */
package com.caltavik.android.reviewer.coaching.session.details

import com.caltavik.felix.beans.data.Result
import com.caltavik.felix.beans.enity.form.FormData
import kotlinx.coroutines.flow.FlowCollector

internal class ResultMapCollector(private val collector: FlowCollector<FormData?>): FlowCollector<Result<FormData>> {

    override suspend fun emit(value: Result<FormData>) {
            collector.emit(value.getOrNull())
    }

}
