/*
 * Binds the reviewer id at position 1 and a start date as a long at position 2; with no list
 * arguments, both positions stay fixed.
 */
package com.caltavik.felix.database.database

import com.squareup.sqldelight.db.SqlPreparedStatement

private class RecentlyAssignedCoachingSessionsCountQueryExecute(
  private val query: FeedbackCoachingQueriesImpl.RecentlyAssignedCoachingSessionsCountQuery
) : Function1<SqlPreparedStatement, Unit> {
  public override operator fun invoke(executeQuery: SqlPreparedStatement) {
    executeQuery.bindString(1, query.reviewerId)
    executeQuery.bindLong(2, query.startDate)
  }
}
