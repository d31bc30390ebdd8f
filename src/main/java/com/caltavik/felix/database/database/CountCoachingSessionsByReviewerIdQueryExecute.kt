/*
 * Binds the reviewer id at position 1, the only argument the count-by-reviewer query object
 * supplies to its prepared statement; no other positions are bound.
 */
package com.caltavik.felix.database.database

import com.squareup.sqldelight.db.SqlPreparedStatement

private class CountCoachingSessionsByReviewerIdQueryExecute(
  private val query: FeedbackCoachingQueriesImpl.CountCoachingSessionsByReviewerIdQuery
) : Function1<SqlPreparedStatement, Unit> {
  public override operator fun invoke(executeQuery: SqlPreparedStatement) {
    executeQuery.bindString(1, query.reviewerId)
  }
}
