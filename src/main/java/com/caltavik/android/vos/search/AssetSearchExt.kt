/*
 * Wraps search-result assets in AssetSearchVO rows, one per asset, in order.
 */
package com.caltavik.android.vos.search

import com.caltavik.felix.quaranex.beans.assets.AssetSearch

fun AssetSearch.Asset.toAssetSearchItem() = AssetSearchVO(this)

fun List<AssetSearch.Asset>.toAssetSearchItemList() = map { it.toAssetSearchItem() }
