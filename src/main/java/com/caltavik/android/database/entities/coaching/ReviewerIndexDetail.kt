package com.caltavik.android.database.entities.coaching

/**
 * A reviewer's index and relationship state for one learner and mission.
 */
data class ReviewerIndexDetail(
    val reviewerId: String,
    val reviewerIndex: Int,
    val state: RLRState
)
