package com.caltavik.android.database.entities.search

/**
 * A search the learner ran, one row of mt_recent_search keyed by its query text.
 */
data class RecentSearch(
    val searchQuery: String,
    val timestamp: Long
)
