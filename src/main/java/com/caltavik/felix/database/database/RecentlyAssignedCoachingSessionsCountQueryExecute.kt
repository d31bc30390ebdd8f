package com.caltavik.felix.database.database

import app.db.e_2

/**
 * Positions are fixed: reviewerId at 1 and startDate at 2. There are no list arguments to shift
 * them.
 */
private class RecentlyAssignedCoachingSessionsCountQueryExecute(
  private val query: FeedbackCoachingQueriesImpl.RecentlyAssignedCoachingSessionsCountQuery
) : Function1<e_2, Unit> {
  public override operator fun invoke(executeQuery: e_2) {
    executeQuery.w(1, query.reviewerId)
    executeQuery.a(2, query.startDate)
  }
}
