/*
 * Holds a serializable approval flag, comment and timestamp, each of which may be null.
 */
package com.caltavik.felix.beans.enity.form

import kotlinx.serialization.Serializable

@Serializable
data class LearnerApproval(
    val approved: Boolean?,
    val comment: String?,
    val timestamp: Long?
)
