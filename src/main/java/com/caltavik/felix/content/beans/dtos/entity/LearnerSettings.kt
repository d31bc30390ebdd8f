/*
 * Two serializable boolean reattempt flags; both must be present when decoding.
 */
package com.caltavik.felix.content.beans.dtos.entity

import kotlinx.serialization.Serializable

@Serializable
data class LearnerSettings(
    val canReattemptIfFailed: Boolean,
    val canSelfReattempt: Boolean
)
