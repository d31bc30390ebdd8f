/*
 * Builds a paging source for remote asset searches, passing the caller's offline filter flag
 * through and an empty action id.
 */
package com.caltavik.felix.quaranex.model

import androidx.paging.PagingSource

import com.caltavik.felix.quaranex.beans.assets.AssetSearch
import com.caltavik.felix.quaranex.searchAssetsPagingSource.SearchAssetsOffsetPagingSource
import com.caltavik.felix.utils.ActionId

class AssetSearchModel {

    fun searchAssetsPagingSource(
        request: AssetSearch.Request,
        hasOfflineFilter: Boolean
    ): PagingSource<String, AssetSearch.Asset> {
        return SearchAssetsOffsetPagingSource(request, hasOfflineFilter, actionId = ActionId.empty())
    }
}
