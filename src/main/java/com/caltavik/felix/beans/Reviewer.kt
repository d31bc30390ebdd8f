/*
 * Serializable reviewer entry pairing an assignment rule with optional coaching frequency.
 */
package com.caltavik.felix.beans

import kotlinx.serialization.Serializable

@Serializable
data class Reviewer(
    val assignmentRule: AssignmentRule,
    val coachingFrequency: CoachingFrequency? = null,
)
