package com.caltavik.android.vos.search

import com.caltavik.android.vos.RecyclerRowItem

/**
 * A row of search results: searchableType tells which kind of result it is, displayTitle is the
 * text the row shows, and isLockedStatus marks a result the learner can't open yet.
 */
interface Searchable : RecyclerRowItem<String> {
    val searchableType: SearchableType
    val displayTitle: String
    val isLockedStatus: Boolean
}
