/*
 * Forwards each page of asset search results to the model's paging LiveData by posting it for
 * observers.
 */
package com.caltavik.android.modules.asset.quaranex

import androidx.paging.PagingData
import com.caltavik.android.vos.search.AssetSearchVO

class SearchPagingCollector(private val model: QuaraNexHomeFragmentViewModel) {

    operator fun invoke(assets: PagingData<AssetSearchVO>) {
        model.searchPagingDataLive().postValue(assets)
    }
}
