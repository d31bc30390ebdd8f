/*
 * Holds the parameters of a reviewer's coaching dashboard query; only reviewerId must be given,
 * and every other field has a default.
 */
package com.caltavik.felix.models

import com.caltavik.felix.beans.enums.DashboardSortOrder
import com.caltavik.felix.beans.enums.DashboardType
import com.caltavik.felix.beans.enums.EntityType

/**
 * With the default empty id lists, isFilterEmpty returns true.
 */
data class ReviewerDashboardCoachingRequest(
    val reviewerId: String,
    val userIds: List<String> = emptyList(),
    val coachingIds: List<String> = emptyList(),
    val competencyIds: List<String> = emptyList(),
    val sortOrder: DashboardSortOrder = DashboardSortOrder.RECENT_REVIEW,
    val type: DashboardType = DashboardType.ACTIVE,
    val entityTypes: List<EntityType> = emptyList(),
    val fetchRemote: Boolean = false
)
