/*
 * Suspend mapping step for PagingData.map that turns each searched asset into its view object
 * through the toAssetSearchItem extension.
 */
package com.caltavik.android.modules.asset.quaranex

import com.caltavik.android.vos.search.AssetSearchVO
import com.caltavik.android.vos.search.toAssetSearchItem
import com.caltavik.felix.quaranex.beans.assets.AssetSearch

internal class SearchItemMapper : suspend (AssetSearch.Asset) -> AssetSearchVO {

    override suspend fun invoke(p1: AssetSearch.Asset): AssetSearchVO {
        return p1.toAssetSearchItem()
    }
}
