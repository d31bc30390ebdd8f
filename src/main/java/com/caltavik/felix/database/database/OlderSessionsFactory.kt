/*
 * Supplies the 13-argument mapper that OlderSessionsCursorMapper expects. As a Function13 with
 * matching parameter types, the object can be passed directly, and it forwards each field to the
 * OlderSessions constructor in order.
 */
package com.caltavik.felix.database.database

import com.caltavik.felix.beans.enity.form.LearnerApproval
import com.caltavik.felix.beans.enums.ReviewerState
import com.caltavik.felix.database.reviewer.OlderSessions

internal object OlderSessionsFactory :
  Function13<String, String, String, String, String?, String?, Int?, Int?, Int, Int,
      ReviewerState, Long?, LearnerApproval?, OlderSessions> {

  /**
   * Nullability here mirrors the cursor reads: the columns the mapper reads with !! correspond to
   * the non-null parameters.
   */
  override fun invoke(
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
  ) = OlderSessions(
    learnerId_,
    entityId_,
    reviewerId,
    reviewerName,
    session_title,
    session_note,
    score,
    num_attempts,
    is_pending,
    ordinal,
    reviewerState,
    last_modified,
    learnerApproval,
  )
}
