/*
 * Serializable update request carrying a single Boolean field, close.
 */
package com.caltavik.felix.coaching.requests

import kotlinx.serialization.Serializable

@Serializable
data class CoachingSessionUpdateRequestData(
    val close: Boolean
)
