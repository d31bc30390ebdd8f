/*
 * Holds one summary row per user and entity: the version, session number, completion, score and
 * nullable state. It adds a multi-line text form for logging and a holder for the state column
 * adapter.
 */
package com.caltavik.felix.database.entity.summary

import com.caltavik.felix.beans.enums.EntityState
import com.squareup.sqldelight.ColumnAdapter

data class EntitySummary(
    val userId: String,
    val entityId: String,
    val entityVersion: Int,
    val sessionNo: Int,
    val completed: Boolean,
    val completedOn: Long?,
    val score: Int?,
    val maxScore: Int?,
    val entityState: EntityState?
){
    /**
     * trimMargin drops everything up to and including each leading '|', so the text begins at
     * "EntitySummary [".
     */
    override fun toString(): String = """
  |EntitySummary [
  |  userId: $userId
  |  entityId: $entityId
  |  entityVersion: $entityVersion
  |  sessionNo: $sessionNo
  |  completed: $completed
  |  completedOn: $completedOn
  |  score: $score
  |  maxScore: $maxScore
  |  entityState: $entityState
  |]
  """.trimMargin()

    /**
     * Supplies the ColumnAdapter that turns EntityState into its String column value and back.
     */
    class Adapter(val entityStateAdapter:ColumnAdapter<EntityState, String>)
}
