/*
 * Binds the reviewer id and start date as in the recently-assigned count binding, then page size
 * at position 3 and page start at 4, all fixed positions.
 */
package com.caltavik.felix.database.database

import com.squareup.sqldelight.db.SqlPreparedStatement

private class RecentlyAssignedCoachingSessionsQueryExecute(
  private val query: FeedbackCoachingQueriesImpl.RecentlyAssignedCoachingSessionsQuery
) : Function1<SqlPreparedStatement, Unit> {
  public override operator fun invoke(executeQuery: SqlPreparedStatement) {
    executeQuery.bindString(1, query.reviewerId)
    executeQuery.bindLong(2, query.startDate)
    executeQuery.bindLong(3, query.size)
    executeQuery.bindLong(4, query.start)
  }
}
