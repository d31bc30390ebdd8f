/*
 * Holds a reviewer dashboard query filtered by users, modules, entity types and review
 * consideration states; only reviewerId is required.
 */
package com.caltavik.felix.models

import com.caltavik.felix.beans.enums.DashboardSortOrder
import com.caltavik.felix.beans.enums.DashboardType
import com.caltavik.felix.beans.enums.EntityType
import com.caltavik.felix.beans.enums.ReviewConsiderationState

/**
 * The state list is typed to allow null entries alongside real states.
 */
data class ReviewerDashboardRequest(
    val reviewerId: String,
    val userIds: List<String> = emptyList(),
    val moduleIds: List<String> = emptyList(),
    val sortOrder: DashboardSortOrder = DashboardSortOrder.RECENT_REVIEW,
    val type: DashboardType = DashboardType.ACTIVE,
    val entityTypes: List<EntityType> = emptyList(),
    val fetchRemote: Boolean = false,
    val reviewConsiderationStateList: List<ReviewConsiderationState?> = emptyList()
)
