/*
 * Predicate for PagingData.filter that keeps an asset only when it is not null.
 */
package com.caltavik.android.modules.asset.quaranex

import com.caltavik.felix.quaranex.beans.assets.AssetSearch

internal class SearchAssetFilter : suspend (AssetSearch.Asset) -> Boolean {

    override suspend fun invoke(p1: AssetSearch.Asset): Boolean {

        return p1 != null
    }
}
