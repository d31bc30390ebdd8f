/*
 * Wraps an upstream flow of asset results and stamps each one as cached or non-cached before
 * passing it on, based on a flag fixed at construction.
 */
package com.caltavik.felix.quaranex.datasource

import com.caltavik.felix.quaranex.beans.assets.AssetDetails
import com.caltavik.felix.beans.data.DataLoadSource
import com.caltavik.felix.beans.data.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AssetLoadSourceFlow(
    private val upstream: Flow<Result<AssetDetails.Asset>>,
    private val isSavedOffline: Boolean,
) : Flow<Result<AssetDetails.Asset>> {
    override suspend fun collect(collector: FlowCollector<Result<AssetDetails.Asset>>) {
        upstream.collect(
            object : FlowCollector<Result<AssetDetails.Asset>> {
                override suspend fun emit(value: Result<AssetDetails.Asset>) {
                    // The Result is changed in place, so anything else holding the same object
                    // sees the new loadSource; every item in one collection gets the same value.
                    value.loadSource =
                        if (isSavedOffline) DataLoadSource.CACHED else DataLoadSource.NON_CACHED
                    collector.emit(value)
                }
            },
        )
    }
}
