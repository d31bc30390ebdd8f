/*
 * Immutable data class recording one user's activity against a versioned entity in a numbered
 * session; the record id and submission time may be null.
 */
package com.caltavik.android.database.entities.coaching.activities

import com.caltavik.felix.beans.enums.UserActivityType

data class UserActivity(
    val id: String,
    val type: UserActivityType?,
    val entityId: String,
    val entityVersion: Int,
    val sessionNo: Int,
    val activityRecordId: String?,
    val submittedOn: Long?,
    val userId: String
)
