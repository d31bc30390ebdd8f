package com.caltavik.felix.database.entity.summary

import com.caltavik.felix.beans.enums.EntityState
import com.caltavik.felix.beans.enums.SessionState
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface EntitySummaryQueries:Transacter {
  /**
   * Returns a lazy Query. Rows are read only when it is executed.
   */
  fun entitySessionSummary(
    user_id: String,
    entity_id: String,
    entity_version: Int
  ): Query<EntitySessionSummary>

  /**
   * The mapper receives the columns in this order. Nullable parameters can arrive null, so T must
   * tolerate missing scores and times.
   */
  fun <T : Any> entitySessionSummary(
    user_id: String,
    entity_id: String,
    entity_version: Int,
    mapper: (
      user_id: String,
      entity_id: String,
      entity_version: Int,
      completed: Boolean,
      assessment_type: String,
      is_audio: Boolean,
      attempt_limit: Int?,
      reviewer_required: Boolean,
      passing_score: Int?,
      retry_count_available: Int?,
      completion_score: Float?,
      max_score: Float?,
      start_time: Long?,
      end_time: Long?,
      self_review_id: String?,
      last_fetched_session: String?,
      last_received_session_state: SessionState?,
      new_session: String?
    ) -> T
  ): Query<T>

  fun entityStateAndLatestReceivedSessionState(user_id: String, entity_id: String):
      Query<EntityStateAndLatestReceivedSessionState>

  /**
   * Both mapped values are non-null, unlike in the session summary query.
   */
  fun <T : Any> entityStateAndLatestReceivedSessionState(
    user_id: String,
    entity_id: String,
    mapper: (
      entity_state: EntityState,
      last_received_session_state: SessionState
    ) -> T
  ): Query<T>

  fun insertEntitySessionSummary(entitySessionSummary: EntitySessionSummary)

  fun insertEntitySummary(entitySummary: EntitySummary)

  fun updateSessionState(
    session_state: SessionState,
    user_id: String,
    entity_id: String,
    session_no: Int
  )
}
