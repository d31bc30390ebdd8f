package com.caltavik.felix.database.database

import app.db.e_2

/**
 * Positions are fixed: reviewerId at 1, startDate at 2 and endDate at 3. There are no lists to
 * shift them.
 */
private class UpcomingCoachingSessionsCountQueryExecute(
  private val query: FeedbackCoachingQueriesImpl.UpcomingCoachingSessionsCountQuery
) : Function1<e_2, Unit> {
  public override operator fun invoke(executeQuery: e_2) {
    executeQuery.w(1, query.reviewerId)
    executeQuery.a(2, query.startDate)
    executeQuery.a(3, query.endDate)
  }
}
