package com.caltavik.felix.quaranex.datasource

import com.caltavik.felix.quaranex.beans.assets.OfflineAssets
import com.caltavik.felix.beans.data.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each upstream value goes to SearchOfflineAssetsCollector, which writes to the given collector.
 * Upstream is untyped, so each element must be an OfflineAssets.Response or collection fails.
 */
class SearchOfflineAssetsFlow<T> (
    private val upstream: Flow<T>
) : Flow<Result<OfflineAssets.Response>> {

    override suspend fun collect(collector: FlowCollector<Result<OfflineAssets.Response>>) {
        upstream.collect(SearchOfflineAssetsCollector(collector))
    }
}
