/*
 * Acts as the downstream side of SessionListMappedFlow. It turns each upstream value into the
 * current list of SessionMeta rows.
 */
package com.caltavik.felix.datasource.local.reviewer.details

import com.caltavik.felix.database.reviewer.SessionMeta
import com.caltavik.felix.executeAsList
import com.caltavik.felix.utils.ActionId
import com.squareup.sqldelight.Query
import kotlinx.coroutines.flow.FlowCollector

internal class SessionListMappedCollector<T : Any>(
    private val collector: FlowCollector<List<SessionMeta>>,
    private val actionId: ActionId
) : FlowCollector<T?> {
    // Runs each emitted query and passes its rows downstream
    override suspend fun emit(value: T?) {
        // Each value is cast to a SessionMeta query and executed at emission time, so the emitted
        // list shows the rows present at that moment.
        collector.emit((value as Query<SessionMeta>).executeAsList(actionId))
    }
}
