package com.caltavik.felix.database.database

import app.db.e_2

/**
 * Positions are fixed: reviewerId at 1, size at 2, start at 3.
 */
private class PendingCoachingSessionsQueryExecute(
  private val query: FeedbackCoachingQueriesImpl.PendingCoachingSessionsQuery
) : Function1<e_2, Unit> {
  public override operator fun invoke(executeQuery: e_2) {
    executeQuery.w(1, query.reviewerId)
    executeQuery.a(2, query.size)
    executeQuery.a(3, query.start)
  }
}
