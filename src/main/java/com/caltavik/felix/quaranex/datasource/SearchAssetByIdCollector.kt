/*
 * Maps each upstream pair of a search-asset row and its optional parent media to an
 * AssetSearch.Asset with toAsset, then emits it to the downstream collector.
 */
package com.caltavik.felix.quaranex.datasource

import com.caltavik.felix.quaranex.beans.assets.AssetSearch
import com.caltavik.felix.quaranex.datasource.mappers.toAsset
import com.caltavik.felix.quaranex.datasource.mappers.toMedia
import com.caltavik.felix.database.quaranex.SearchAssets
import com.caltavik.felix.database.media.MediasByParent
import kotlinx.coroutines.flow.FlowCollector

internal class SearchAssetByIdCollector<T>(private val downstream: FlowCollector<AssetSearch.Asset>) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast is unchecked, so only the Pair type is verified at runtime; wrong component
        // types fail later when they are used.
        val (it, media) = value as Pair<SearchAssets, MediasByParent?>
        downstream.emit(
            it.toAsset(null, media?.toMedia())
        )
    }
}
