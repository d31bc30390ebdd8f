/*
 * Binds the reviewer id, page size and page start to fixed positions 1 to 3 of the
 * pending-sessions statement, with no list arguments to shift them.
 */
package com.caltavik.felix.database.database

import com.squareup.sqldelight.db.SqlPreparedStatement

private class PendingCoachingSessionsQueryExecute(
  private val query: FeedbackCoachingQueriesImpl.PendingCoachingSessionsQuery
) : Function1<SqlPreparedStatement, Unit> {
  public override operator fun invoke(executeQuery: SqlPreparedStatement) {
    executeQuery.bindString(1, query.reviewerId)
    executeQuery.bindLong(2, query.size)
    executeQuery.bindLong(3, query.start)
  }
}
