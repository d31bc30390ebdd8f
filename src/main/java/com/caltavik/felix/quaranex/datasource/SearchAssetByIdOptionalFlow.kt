/*
 * Nullable form of the by-id asset flow. Collecting it sends upstream pairs through
 * SearchAssetByIdOptionalCollector, so an absent row reaches the collector as a null asset.
 */
package com.caltavik.felix.quaranex.datasource

import com.caltavik.felix.quaranex.beans.assets.AssetSearch
import com.caltavik.felix.database.quaranex.SearchAssets
import com.caltavik.felix.database.media.MediasByParent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SearchAssetByIdOptionalFlow(
    private val upstream: Flow<Pair<SearchAssets?, MediasByParent?>>
) : Flow<AssetSearch.Asset?> {
    override suspend fun collect(collector: FlowCollector<AssetSearch.Asset?>) {
        upstream.collect(SearchAssetByIdOptionalCollector(collector))
    }
}
