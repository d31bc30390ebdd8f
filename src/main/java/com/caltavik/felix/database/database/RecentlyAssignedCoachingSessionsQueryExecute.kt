package com.caltavik.felix.database.database

import app.db.e_2

/**
 * Positions are fixed: reviewerId at 1, startDate at 2, size at 3 and start at 4.
 */
private class RecentlyAssignedCoachingSessionsQueryExecute(
  private val query: FeedbackCoachingQueriesImpl.RecentlyAssignedCoachingSessionsQuery
) : Function1<e_2, Unit> {
  public override operator fun invoke(executeQuery: e_2) {
    executeQuery.w(1, query.reviewerId)
    executeQuery.a(2, query.startDate)
    executeQuery.a(3, query.size)
    executeQuery.a(4, query.start)
  }
}
