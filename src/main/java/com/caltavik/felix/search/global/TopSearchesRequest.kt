/*
 * Holds tag, hub-id and asset-category filters as lists, each empty by default so any subset may
 * be given.
 */
package com.caltavik.felix.search.global

import com.caltavik.felix.quaranex.beans.assets.AssetSearch

data class TopSearchesRequest(
    val tagList: List<String> = emptyList(),
    val hubIds: List<String> = emptyList(),
    val assetAttributes: List<AssetSearch.Category> = emptyList()
)
