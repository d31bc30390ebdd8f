/*
 * Binds the reviewer id and date range at positions 1 to 3 as the upcoming count binding does,
 * then page size at 4 and page start at 5.
 */
package com.caltavik.felix.database.database

import com.squareup.sqldelight.db.SqlPreparedStatement

private class UpcomingCoachingSessionsQueryExecute(
  private val query: FeedbackCoachingQueriesImpl.UpcomingCoachingSessionsQuery
) : Function1<SqlPreparedStatement, Unit> {
  public override operator fun invoke(executeQuery: SqlPreparedStatement) {
    executeQuery.bindString(1, query.reviewerId)
    executeQuery.bindLong(2, query.startDate)
    executeQuery.bindLong(3, query.endDate)
    executeQuery.bindLong(4, query.size)
    executeQuery.bindLong(5, query.start)
  }
}
