/*
 * Turns a flow of prepared search queries into a flow of their result rows, running each emitted
 * query once with executeAsList and the given action id.
 */
package com.caltavik.felix.quaranex.datasource.local

import com.caltavik.felix.database.quaranex.SearchOfflineAssetsWithFilters
import com.caltavik.felix.executeAsList
import com.caltavik.felix.utils.ActionId
import com.squareup.sqldelight.Query
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the rows of every query the source emits, executed with tracing under [actionId].
 */
internal class OfflineAssetsQueryFlow(
    private val source: Flow<Query<SearchOfflineAssetsWithFilters>>,
    private val actionId: ActionId
) : Flow<List<SearchOfflineAssetsWithFilters>> {
    /**
     * Nothing runs until collected; each source value is executed and emitted before the next is
     * taken, so a slow query holds back the source.
     */
    override suspend fun collect(collector: FlowCollector<List<SearchOfflineAssetsWithFilters>>) =
        source
            .collect {
                collector
                    .emit(
                        value = it.executeAsList(
                            actionId
                        )
                    )
            }
}
