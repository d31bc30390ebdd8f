package com.caltavik.android.database.entities.search

import com.caltavik.android.vos.search.Searchable
import com.caltavik.android.vos.search.SearchableType

/**
 * A search the learner ran, one row of mt_recent_search keyed by its query text; the search screen lists it among
 * its results (SearchResultAdapter), and a tap searches its query again.
 */
data class RecentSearch(
    val searchQuery: String,
    val timestamp: Long
) : Searchable {
    override val searchableType: SearchableType
        get() = SearchableType.RECENT_SEARCH

    override val displayTitle: String
        get() = searchQuery

    override val itemId: String
        get() = searchQuery

    override val isLockedStatus: Boolean
        get() = false
}
