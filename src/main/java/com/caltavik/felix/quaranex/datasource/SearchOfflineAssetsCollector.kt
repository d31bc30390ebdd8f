/*
 * Wraps each upstream value in a successful Result for the downstream collector. Each value must
 * be an OfflineAssets.Response, or the cast fails.
 */
package com.caltavik.felix.quaranex.datasource

import com.caltavik.felix.quaranex.beans.assets.OfflineAssets
import com.caltavik.felix.beans.data.Result
import kotlinx.coroutines.flow.FlowCollector

class SearchOfflineAssetsCollector<T>(private val downstream: FlowCollector<Result<OfflineAssets.Response>>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        downstream.emit(Result.success(value as OfflineAssets.Response))
    }
}
