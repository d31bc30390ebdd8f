/*
 * Returns the result with the lowest resultType ordinal, or null for an empty list.
 */
package com.caltavik.felix.quaranex.datasource.mappers

import com.caltavik.felix.quaranex.beans.assets.AssetSearch

fun List<AssetSearch.SearchResult>.getSearchResultTypeAsPerPriority() =
    minByOrNull { it.resultType.ordinal }
