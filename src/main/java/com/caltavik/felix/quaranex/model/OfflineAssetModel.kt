/*
 * Builds a paging source for offline asset searches, always passing true as its second argument
 * and an empty action id.
 */
package com.caltavik.felix.quaranex.model

import androidx.paging.PagingSource

import com.caltavik.felix.quaranex.beans.assets.AssetSearch
import com.caltavik.felix.quaranex.offline.SearchOfflineAssetsOffsetPagingSource
import com.caltavik.felix.utils.ActionId

class OfflineAssetModel {

    fun searchAsPagingSource(request: AssetSearch.Request): PagingSource<String, AssetSearch.Asset> {
        return SearchOfflineAssetsOffsetPagingSource(
            request,
            true,
            actionId = ActionId.empty()
        )
    }
}
