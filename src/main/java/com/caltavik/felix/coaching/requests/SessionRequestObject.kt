/*
 * Serializable session request with identifiers, an entity version and optional schedule, number
 * and agenda fields; init rescales the schedule bounds at construction.
 */
package com.caltavik.felix.coaching.requests

import kotlinx.serialization.Serializable

@Serializable
data class SessionRequestObject(
    val entityVersion: Int,
    val entityId: String,
    val userId: String,
    val reviewerId: String,
    var scheduledFrom: Long? = null,
    var scheduledUntil: Long? = null,
    val sessionNo: Int? = null,
    val agenda: String? = null
) {
    init {
        // Schedule times are passed in milliseconds and stored in seconds
        scheduledFrom = scheduledFrom?.let { it / 1000 }
        scheduledUntil = scheduledUntil?.let { it / 1000 }
    }
}
