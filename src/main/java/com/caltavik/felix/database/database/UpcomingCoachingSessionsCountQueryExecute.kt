/*
 * Binds the reviewer id at position 1 and the start and end dates as longs at positions 2 and 3;
 * with no lists involved, every position is fixed.
 */
package com.caltavik.felix.database.database

import com.squareup.sqldelight.db.SqlPreparedStatement

private class UpcomingCoachingSessionsCountQueryExecute(
  private val query: FeedbackCoachingQueriesImpl.UpcomingCoachingSessionsCountQuery
) : Function1<SqlPreparedStatement, Unit> {
  public override operator fun invoke(executeQuery: SqlPreparedStatement) {
    executeQuery.bindString(1, query.reviewerId)
    executeQuery.bindLong(2, query.startDate)
    executeQuery.bindLong(3, query.endDate)
  }
}
