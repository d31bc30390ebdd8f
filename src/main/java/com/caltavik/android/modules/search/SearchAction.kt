/*
 * Sealed set of search-screen actions: data subclasses carry query text, filters, page type,
 * results or a navigation event, and objects mark steps with no payload. Because the class is
 * sealed, a when over it can be exhaustive.
 */
package com.caltavik.android.modules.search

import app.navigation5.NavigationEvent
import app.search.SearchPageType
import app.search.SearchType
import com.caltavik.android.vos.search.Searchable
import com.caltavik.android.vos.search.TopResultsVo
import com.caltavik.android.widgets.filter.Filter

sealed class SearchAction {

    /**
     * With no argument, the page type defaults to TOP_RESULTS.
     */
    data class ShowFilterFab(val pageType: SearchPageType = SearchPageType.TOP_RESULTS) :
        SearchAction()

    data class ShowRecentSearches(val recentSearchList: List<Searchable>) : SearchAction()
    object ClearRecentSearches : SearchAction()
    object ClearSearchQuery : SearchAction()
    /**
     * All defaults give a plain SEARCH with an empty query and no filter applied.
     */
    data class Search(
        val searchType: SearchType = SearchType.SEARCH,
        val searchString: String = "",
        val filterApplied: Boolean = false
    ) : SearchAction() {
        /**
         * Returns the same value as searchString.
         */
        val searchText: String
            get() = searchString
    }

    /**
     * pageType may be null, so filters can be applied without naming a page.
     */
    data class ApplyFilters(val filters: List<Filter>, val pageType: SearchPageType?) :
        SearchAction()

    object ExitSearch : SearchAction()

    data class SetSearchQueryInSearchBar(val searchString: String) : SearchAction()

    data class ShowTopResults(val topResultsVo: TopResultsVo) : SearchAction()
    data class ShowSuggestions(val topResultsVo: TopResultsVo) : SearchAction()

    /**
     * navigationEvent may be null while the query text is still passed.
     */
    data class NavigateToDetailsOfClickedItem(
        val navigationEvent: NavigationEvent?,
        val searchString: String
    ) : SearchAction()

    data class ChangePage(val pageType: SearchPageType) : SearchAction()
}
