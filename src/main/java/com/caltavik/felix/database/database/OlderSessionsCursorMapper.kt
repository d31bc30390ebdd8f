/*
 * Converts one cursor row into OlderSessions by reading 13 columns by position and passing them to
 * the injected mapper. Reviewer state and learner approval are decoded through the session-summary
 * adapters, reached via queries. The first four columns, is_pending, ordinal and reviewer state
 * must be present in every row, or !! throws.
 */
package com.caltavik.felix.database.database

import com.squareup.sqldelight.db.SqlCursor
import com.caltavik.felix.beans.enity.form.LearnerApproval
import com.caltavik.felix.beans.enums.ReviewerState
import com.caltavik.felix.database.reviewer.OlderSessions

internal class OlderSessionsCursorMapper(
  private val mapper: (
    learnerId_: String,
    entityId_: String,
    reviewerId: String,
    reviewerName: String,
    session_title: String?,
    session_note: String?,
    score: Int?,
    num_attempts: Int?,
    is_pending: Int,
    ordinal: Int,
    reviewerState: ReviewerState,
    last_modified: Long?,
    learnerApproval: LearnerApproval?,
  ) -> OlderSessions,
  private val queries: ReviewerDashboardQueriesImpl
) : (SqlCursor) -> OlderSessions {
  /**
   * is_pending is narrowed to an Int rather than compared with 1, so the mapper receives the raw
   * stored value.
   */
  override fun invoke(cursor: SqlCursor): OlderSessions = mapper(
    cursor.getString(0)!!,
    cursor.getString(1)!!,
    cursor.getString(2)!!,
    cursor.getString(3)!!,
    cursor.getString(4),
    cursor.getString(5),
    cursor.getLong(6)?.toInt(),
    cursor.getLong(7)?.toInt(),
    cursor.getLong(8)!!.toInt(),
    cursor.getLong(9)!!.toInt(),
    queries.database.ReviewerSessionSummaryAdapter.reviewerStateAdapter.decode(cursor.getString(10)!!),
    cursor.getLong(11),
    cursor.getString(12)?.let {
      // Learner approval is optional: a null column stays null and the adapter is not called.
      queries.database.ReviewerSessionSummaryAdapter.learnerApprovalAdapter.decode(it)
    }
  )
}
