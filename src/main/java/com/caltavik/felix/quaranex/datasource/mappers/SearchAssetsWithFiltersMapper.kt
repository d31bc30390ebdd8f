/*
 * Holds a SearchAssets row with optional matched-name lists and a search string, each null unless
 * supplied.
 */
package com.caltavik.felix.quaranex.datasource.mappers

import com.caltavik.felix.database.quaranex.SearchAssets

data class SearchAssetsWithFiltersMapper(
    val searchItem: SearchAssets,
    val quaraNexMatchingList: List<String>? = null,
    val attributesMatchingList: List<String>? = null,
    val searchString: String? = null
)
