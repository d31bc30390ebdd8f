/*
 * Serializable record of one user's activity on an entity at a given version and session;
 * activityRecordId and submittedOn fall back to null when absent from the input.
 */
package com.caltavik.felix.datasource.dto.entity.activities

import com.caltavik.felix.beans.State
import com.caltavik.felix.beans.enums.UserActivityType
import kotlinx.serialization.Serializable

@Serializable
data class UserActivity(
        val id: String,
        val type: UserActivityType,
        val entityId: String,
        val userId: String,
        val entityVersion: Int,
        val sessionNo: Int,
        val activityRecordId: String? = null,
        val submittedOn: Long? = null,
        val learnerState: State
)
