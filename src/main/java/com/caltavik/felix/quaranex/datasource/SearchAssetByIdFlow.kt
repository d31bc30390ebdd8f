/*
 * Exposes a flow of asset rows paired with optional media as a flow of mapped AssetSearch.Asset
 * values. Each collect call wraps the given collector in a new SearchAssetByIdCollector.
 */
package com.caltavik.felix.quaranex.datasource

import com.caltavik.felix.quaranex.beans.assets.AssetSearch
import com.caltavik.felix.database.quaranex.SearchAssets
import com.caltavik.felix.database.media.MediasByParent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SearchAssetByIdFlow(
    private val upstream: Flow<Pair<SearchAssets, MediasByParent?>>
) : Flow<AssetSearch.Asset> {
    override suspend fun collect(collector: FlowCollector<AssetSearch.Asset>) {
        upstream.collect(SearchAssetByIdCollector(collector))
    }
}
