/*
 * Collector that turns each PagingData of raw search assets into view objects and passes the
 * result on to the downstream collector.
 */
package com.caltavik.android.modules.asset.quaranex

import androidx.paging.PagingData
import androidx.paging.filter
import androidx.paging.map
import com.caltavik.android.vos.search.AssetSearchVO
import com.caltavik.felix.quaranex.beans.assets.AssetSearch
import kotlinx.coroutines.flow.FlowCollector

class SearchPaginatedCollector<T>(
    private val downstream: FlowCollector<PagingData<AssetSearchVO>>,
    private val viewModel: QuaraNexHomeFragmentViewModel
) : FlowCollector<T> {

    override suspend fun emit(value: T) {

        // Null assets are dropped first and the rest mapped to AssetSearchVO, so selection marking
        // runs last on view objects and reads the view model's selection when each item is
        // transformed.
        downstream.emit(
            (value as PagingData<AssetSearch.Asset>)
                .filter(SearchAssetFilter())
                .map(SearchItemMapper())
                .map(SelectionMarker(viewModel))
        )
    }
}
