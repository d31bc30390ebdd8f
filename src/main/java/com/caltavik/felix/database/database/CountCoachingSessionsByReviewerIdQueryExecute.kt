package com.caltavik.felix.database.database

import app.db.e_2

/**
 * The only argument is reviewerId, at position 1.
 */
private class CountCoachingSessionsByReviewerIdQueryExecute(
  private val query: FeedbackCoachingQueriesImpl.CountCoachingSessionsByReviewerIdQuery
) : Function1<e_2, Unit> {
  public override operator fun invoke(executeQuery: e_2) {
    executeQuery.w(1, query.reviewerId)
  }
}
