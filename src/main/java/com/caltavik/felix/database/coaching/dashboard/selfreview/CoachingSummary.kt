/*
 * Holds one entity's id, name and EntityType, and prints them one per line inside an indented
 * bracketed block.
 */
package com.caltavik.felix.database.coaching.dashboard.selfreview

import com.caltavik.felix.beans.enums.EntityType

data class CoachingSummary (
  val entityId: String,
  val entityName: String,
  val type: EntityType
) {
  override fun toString(): String =
"""
  |CoachingSummary [
  |  entityId: $entityId
  |  entityName: $entityName
  |  type: $type
  |]
  """.trimMargin()
}
