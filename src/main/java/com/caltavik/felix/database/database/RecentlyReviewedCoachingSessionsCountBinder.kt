/*
 * Binds the count statement for recently reviewed sessions, with the learner id in slot 1 and the
 * start date in slot 2; it binds no paging slots.
 */
package com.caltavik.felix.database.database

import com.squareup.sqldelight.db.SqlPreparedStatement as SqlBinder

internal class RecentlyReviewedCoachingSessionsCountBinder(
    private val query: ReceivedReviewsCoachingQueriesImpl.RecentlyReviewedCoachingSessionsCountQuery
) : (SqlBinder) -> Unit {
  public override fun invoke(binder: SqlBinder) {
    binder.bindString(1, query.learnerId)
    binder.bindLong(2, query.startDate)
  }
}
