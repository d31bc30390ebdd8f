/*
 * Bundles the combined results of one search: tag, asset-category and hub-id lists, per-kind
 * results for programs, modules, files and assets, a total count and the query text, with
 * areLocalResults false unless set.
 */
package com.caltavik.felix.search.global

import com.caltavik.felix.quaranex.beans.assets.AssetSearch
import com.caltavik.felix.beans.search.SearchType
import com.caltavik.felix.beans.search.Searchable
import com.caltavik.felix.beans.search.module.ModuleSearch
import com.caltavik.felix.content.beans.search.ContentSearch
import com.caltavik.felix.readiness.beans.program.ProgramSearch

interface GlobalSearch {

    data class TopSearches(
        val tags: List<String>,
        val assetCategoryAttribute: List<AssetSearch.Category>,
        val hubIds: List<String>,
        val seriesResult: ProgramSearch.ProgramSearchResult,
        val moduleResult: ModuleSearch.ModuleSearchResponse,
        val fileResult: ContentSearch.FileSearchResponse,
        val assetResult: AssetSearch.Response,
        val total: Int,
        val areLocalResults: Boolean = false,
        val searchQuery: String
    ) : Searchable {
        /**
         * Always reports SearchType.NONE, so this aggregate claims no single searchable kind of
         * its own.
         */
        override val searchableType: SearchType
            get() = SearchType.NONE
    }
}
