package com.caltavik.felix.beans.enity.coaching

/**
 * The latest received-review session of a learner: its number and the reviewer who holds it.
 */
data class SessionReviewer(
    val sessionNo: Int,
    val reviewerId: String
)
