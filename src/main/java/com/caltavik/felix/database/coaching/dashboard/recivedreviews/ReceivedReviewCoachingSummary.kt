/*
 * Pairs a received entity's id and name with its EntityType; toString prints the three fields on
 * separate lines.
 */
package com.caltavik.felix.database.coaching.dashboard.recivedreviews

import com.caltavik.felix.beans.enums.EntityType

data class ReceivedReviewCoachingSummary(
    val entityId: String,
    val entityName: String,
    val type: EntityType
) {
    override fun toString(): String = """
    |ReceivedReviewCoachingSummary [
    |  entityId: $entityId
    |  entityName: $entityName
    |  type: $type
    |]
    """.trimMargin()
}
