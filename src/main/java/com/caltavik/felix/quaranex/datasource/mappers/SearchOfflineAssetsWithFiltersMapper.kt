/*
 * Pairs a SearchOfflineAssetsWithFilters row with optional matched-name lists and a search string,
 * each defaulting to null so callers may omit them.
 */
package com.caltavik.felix.quaranex.datasource.mappers

import com.caltavik.felix.database.quaranex.SearchOfflineAssetsWithFilters

data class SearchOfflineAssetsWithFiltersMapper(
    val searchItem: SearchOfflineAssetsWithFilters,
    val quaraNexMatchingList: List<String>? = null,
    val attributesMatchingList: List<String>? = null,
    val searchString: String? = null
)
