/*
 * Adds a completion check and a mission filter to ReviewerEntitySearch results.
 */
package com.caltavik.felix.beans.enity

import com.caltavik.felix.database.search.ReviewerEntitySearch
import com.caltavik.felix.utils.isMissionComplete

fun ReviewerEntitySearch.isComplete(): Boolean {
    return when {
        // Only missions can report complete; every other type returns false.
        type.isMission() -> isMissionComplete(reviewerState)
        else -> false
    }
}

fun List<ReviewerEntitySearch>.missions(): List<ReviewerEntitySearch> {
    return filter { it.type.isMission() }
}
