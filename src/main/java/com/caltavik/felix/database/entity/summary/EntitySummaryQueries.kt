/*
 * Declares the summary reads and writes on a Transacter, so callers can group them in one
 * transaction. Each read has two forms. One returns the default row type. The other passes every
 * column to a caller's mapper lambda and returns Query<T>. Writes insert whole row objects, or
 * change only the session state of one entity, user and session.
 */
package com.caltavik.felix.database.entity.summary

import com.caltavik.felix.beans.enums.EntityState
import com.caltavik.felix.beans.enums.SessionState
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface EntitySummaryQueries:Transacter {
  fun entitySessionSummary(
    entityId: String?,
    userId: String?,
    sessionNo: Int
  ): Query<EntitySessionSummary>

  /**
   * The mapper gets columns in this order. percentage, completionPercentage, deleted and freeze
   * are non-null, and the rest may be null.
   */
  fun <T : Any> entitySessionSummary(
    entityId: String?,
    userId: String?,
    sessionNo: Int,
    mapper: (
      entityId: String?,
      userId: String?,
      sessionNo: Int,
      certificateAvailable: Boolean?,
      certificateUrl: String?,
      deleted: Boolean,
      entityVersion: Int?,
      freeze: Boolean,
      score: Int?,
      maxScore: Int?,
      percentage: Float,
      completionPercentage: Float,
      completedOn: Long?,
      submittedOn: Long?,
      refUserNodeId: String?,
      refUserNodeType: String?,
      sessionState: SessionState?,
      topSubmissionState: String?
    ) -> T
  ): Query<T>

  fun entityStateAndLatestReceivedSessionState(user_id: String, entity_id: String):
      Query<EntityStateAndLatestReceivedSessionState>

  /**
   * Argument order differs from the overload above: here the entity id comes first, while there
   * the user id does.
   */
  fun <T : Any> entityStateAndLatestReceivedSessionState(
    entityId: String,
    learnerId: String,
    mapper: (entityState: EntityState?, sessionState: SessionState?) -> T
  ): Query<T>

  fun insertEntitySessionSummary(entitySessionSummary: EntitySessionSummary)

  fun insertEntitySummary(entitySummary: EntitySummary)

  fun updateSessionState(
    sessionState: SessionState?,
    entityId: String?,
    userId: String?,
    sessionNo: Int
  )
}
