/*
 * Cold flow wrapping a paging source of search assets: each collect call collects the source again
 * and routes every emission through a SearchPaginatedCollector bound to the caller's collector and
 * the view model.
 */
package com.caltavik.android.modules.asset.quaranex

import androidx.paging.PagingData
import com.caltavik.android.vos.search.AssetSearchVO
import com.caltavik.felix.quaranex.beans.assets.AssetSearch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SearchPaginatedFlow(
    private val source: Flow<PagingData<AssetSearch.Asset>>,
    private val viewModel: QuaraNexHomeFragmentViewModel
) :
    Flow<PagingData<AssetSearchVO>> {

    override suspend fun collect(collector: FlowCollector<PagingData<AssetSearchVO>>) {
        source.collect(SearchPaginatedCollector(collector,viewModel))
    }
}
