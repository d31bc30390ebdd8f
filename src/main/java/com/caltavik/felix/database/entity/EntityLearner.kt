/*
 * Holds one stored row tying an entity at a given version to a learner, with added and due
 * timestamps, optional relevance text, a required EntityState and an optional SessionState.
 * toString, equals and hashCode are written out over the same eight fields. The nested Adapter
 * carries the String column adapters for the two enum fields.
 */
package com.caltavik.felix.database.entity

import com.caltavik.felix.beans.enums.EntityState
import com.caltavik.felix.beans.enums.SessionState
import com.squareup.sqldelight.ColumnAdapter

/**
 * An [EntityLearner] row links an entity to a learner.
 *
 * - entityId: [String]
 * - learnerId: [String]
 * - entityVersion: [Int]
 * - addedOn: [Long]
 * - dueOn: [Long]
 * - moduleRelevance: nullable [String]
 * - state: [EntityState]
 * - sessionState: nullable [SessionState]
 *
 */
data class EntityLearner(
    val entityId: String,
    val learnerId: String,
    val entityVersion: Int,
    val addedOn: Long,
    val dueOn: Long,
    val moduleRelevance: String?,
    val state: EntityState,
    val sessionState: SessionState?
) {
    /**
     * trimMargin strips each line up to and including its leading pipe, so output starts at
     * "EntityLearner [" with fields indented two spaces; null fields print as the word null.
     */
    override fun toString(): String = """
  |EntityLearner [
  |  entityId: $entityId
  |  learnerId: $learnerId
  |  entityVersion: $entityVersion
  |  addedOn: $addedOn
  |  dueOn: $dueOn
  |  moduleRelevance: $moduleRelevance
  |  state: $state
  |  sessionState: $sessionState
  |]
  """.trimMargin()

    /**
     * Checks all eight fields in order and stops at the first mismatch; != is null-safe, so two
     * null sessionState values count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EntityLearner) return false

        if (entityId != other.entityId) return false
        if (learnerId != other.learnerId) return false
        if (entityVersion != other.entityVersion) return false
        if (addedOn != other.addedOn) return false
        if (dueOn != other.dueOn) return false
        if (moduleRelevance != other.moduleRelevance) return false
        if (state != other.state) return false
        if (sessionState != other.sessionState) return false

        return true
    }

    /**
     * Folds the same fields as equals with multiplier 31, so equal rows hash alike and Int
     * overflow wraps silently; a null nullable field adds 0, so with result r the last step gives
     * 31*r.
     */
    override fun hashCode(): Int {
        var result = entityId.hashCode()
        result = 31 * result + learnerId.hashCode()
        result = 31 * result + entityVersion
        result = 31 * result + addedOn.hashCode()
        result = 31 * result + dueOn.hashCode()
        result = 31 * result + (moduleRelevance?.hashCode() ?: 0)
        result = 31 * result + state.hashCode()
        result = 31 * result + (sessionState?.hashCode() ?: 0)
        return result
    }

    class Adapter(
        val stateAdapter: ColumnAdapter<EntityState, String>,
        val sessionStateAdapter: ColumnAdapter<SessionState, String>
    )
}
