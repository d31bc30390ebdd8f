/*
 * Maps each upstream pair of a possibly missing asset row and optional media to a nullable
 * AssetSearch.Asset. An absent row reaches downstream as null instead of failing.
 */
package com.caltavik.felix.quaranex.datasource

import com.caltavik.felix.quaranex.beans.assets.AssetSearch
import com.caltavik.felix.quaranex.datasource.mappers.toAsset
import com.caltavik.felix.quaranex.datasource.mappers.toMedia
import com.caltavik.felix.database.quaranex.SearchAssets
import com.caltavik.felix.database.media.MediasByParent
import kotlinx.coroutines.flow.FlowCollector

internal class SearchAssetByIdOptionalCollector<T>(
    private val downstream: FlowCollector<AssetSearch.Asset?>
) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        val (it, media) = value as Pair<SearchAssets?, MediasByParent?>
        // A null row emits null even when media is present, and media is mapped only when the row
        // exists.
        downstream.emit(it?.toAsset(null, media?.toMedia()))
    }
}
