/*
 * Holds one reviewer–learner link for an entity: the reviewer's index, the relationship and entity
 * states, session counters, and several Long values. Four enum fields are stored as Strings
 * through the four ColumnAdapters in the nested Adapter. Of these enums, only entityType is
 * non-null, and syncTime is the only non-null Long. toString lists all seventeen fields, one per
 * line.
 */
package com.caltavik.felix.database.entity

import com.caltavik.felix.beans.enums.EntityState
import com.caltavik.felix.beans.enums.EntityType
import com.caltavik.felix.beans.enums.RelationshipState
import com.caltavik.felix.beans.enums.ReviewType
import com.squareup.sqldelight.ColumnAdapter

data class ReviewerLearnerRelationship(
    val learnerId: String,
    val reviewerId: String,
    val entityId: String,
    val reviewerIndex: Int,
    val state: RelationshipState?,
    val entityState: EntityState?,
    val closedOn: Long?,
    val lastCompletedSession: Int?,
    val currentSession: Int?,
    val assignedOn: Long?,
    val entityVersion: Int?,
    val closingCriteriaSessionCount: Int?,
    val removedOn: Long?,
    val syncTime: Long,
    val entityType: EntityType,
    val reviewType: ReviewType?,
    val lastActivityOn: Long?
) {
    /**
     * Only the four enum-typed fields need adapters; the String, Int and Long fields need no
     * conversion.
     */
    class Adapter(
        val stateAdapter: ColumnAdapter<RelationshipState, String>,
        val entityStateAdapter: ColumnAdapter<EntityState, String>,
        val entityTypeAdapter: ColumnAdapter<EntityType, String>,
        val reviewTypeAdapter: ColumnAdapter<ReviewType, String>
    )

    override fun toString(): String = """
  |ReviewerLearnerRelationship [
  |  learnerId: $learnerId
  |  reviewerId: $reviewerId
  |  entityId: $entityId
  |  reviewerIndex: $reviewerIndex
  |  state: $state
  |  entityState: $entityState
  |  closedOn: $closedOn
  |  lastCompletedSession: $lastCompletedSession
  |  currentSession: $currentSession
  |  assignedOn: $assignedOn
  |  entityVersion: $entityVersion
  |  closingCriteriaSessionCount: $closingCriteriaSessionCount
  |  removedOn: $removedOn
  |  syncTime: $syncTime
  |  entityType: $entityType
  |  reviewType: $reviewType
  |  lastActivityOn: $lastActivityOn
  |]
  """.trimMargin()
}
