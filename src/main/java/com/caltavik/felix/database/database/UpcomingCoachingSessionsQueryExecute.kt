package com.caltavik.felix.database.database

import app.db.e_2

/**
 * The first three positions match the count variant, with size at 4 and start at 5.
 */
private class UpcomingCoachingSessionsQueryExecute(
  private val query: FeedbackCoachingQueriesImpl.UpcomingCoachingSessionsQuery
) : Function1<e_2, Unit> {
  public override operator fun invoke(executeQuery: e_2) {
    executeQuery.w(1, query.reviewerId)
    executeQuery.a(2, query.startDate)
    executeQuery.a(3, query.endDate)
    executeQuery.a(4, query.size)
    executeQuery.a(5, query.start)
  }
}
