package com.caltavik.felix.beans.enity.coaching

import com.caltavik.felix.database.reviewer.CoachingSessions

/**
 * The coaching sessions shown on the reviewer dashboard, in display order.
 */
data class CoachingDashboardData(
    val sessions: List<CoachingSessions>
)
