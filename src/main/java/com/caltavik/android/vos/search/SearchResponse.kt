/*
 * Result page of a search: items, total count, offset, and paging cursors.
 */
package com.caltavik.android.vos.search

data class SearchResponse(
    val items: List<Searchable>,
    val total: Int,
    val offset: Int = 0,
    val hasMore: Boolean = false,
    val startCursor: String = "",
    val endCursor: String? = null
)
