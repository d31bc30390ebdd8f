/*
 * Forwards each upstream Result of offline assets to the downstream collector after marking its
 * load source as cached. Each element must be such a Result, or the cast fails.
 */
package com.caltavik.felix.quaranex.datasource

import com.caltavik.felix.quaranex.beans.assets.OfflineAssets
import com.caltavik.felix.beans.data.DataLoadSource
import com.caltavik.felix.beans.data.Result
import kotlinx.coroutines.flow.FlowCollector

class SearchOfflineAssetsCacheCollector<T>(private val downstream: FlowCollector<Result<OfflineAssets.Response>>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val result = value as Result<OfflineAssets.Response>
        // The Result it receives is changed in place, not copied, before it is emitted.
        result.loadSource = DataLoadSource.CACHED
        downstream.emit(result)
    }
}
