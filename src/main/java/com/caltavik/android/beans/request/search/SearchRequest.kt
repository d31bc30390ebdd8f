/*
 * Carries a free-text search query with optional tag, hub and category filters, plus optional from
 * and size paging values.
 */
package com.caltavik.android.beans.request.search

import com.caltavik.felix.quaranex.beans.assets.AssetSearch

data class SearchRequest(
    val searchQuery: String,
    val tags: List<String> = listOf(),
    val hubIds: List<String> = listOf(),
    val assetCategoryAttribute : List<AssetSearch.Category> = listOf(),
    val from: Int? = null,
    val size: Int? = null
)
