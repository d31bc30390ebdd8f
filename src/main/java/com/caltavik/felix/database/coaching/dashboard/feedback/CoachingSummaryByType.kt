/*
 * Pairs an entity id and name with its EntityType; same shape as ReceivedReviewCoachingSummary but
 * a separate, non-interchangeable type.
 */
package com.caltavik.felix.database.coaching.dashboard.feedback

import com.caltavik.felix.beans.enums.EntityType

data class CoachingSummaryByType(
    val entityId: String,
    val entityName: String,
    val type: EntityType
) {
    override fun toString(): String = """
    |CoachingSummaryByType [
    |  entityId: $entityId
    |  entityName: $entityName
    |  type: $type
    |]
    """.trimMargin()
}
