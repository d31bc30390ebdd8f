/*
 * Binds only the learner id, to slot 1, for the per-learner count of received-feedback sessions;
 * no other slot is bound.
 */
package com.caltavik.felix.database.database

import com.squareup.sqldelight.db.SqlPreparedStatement as SqlBinder

internal class CountReceivedFeedbackCoachingSessionsByLearnerIdBinder(
    private val query: ReceivedReviewsCoachingQueriesImpl.CountReceivedFeedbackCoachingSessionsByLearnerIdQuery
) : (SqlBinder) -> Unit {
  public override fun invoke(binder: SqlBinder) {
    binder.bindString(1, query.learnerId)
  }
}
