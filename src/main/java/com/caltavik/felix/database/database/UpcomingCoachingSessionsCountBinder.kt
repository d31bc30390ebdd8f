/*
 * Binds learner id, start date and end date to fixed slots 1, 2 and 3 for counting upcoming
 * sessions; it binds no paging or list parameters.
 */
package com.caltavik.felix.database.database

import com.squareup.sqldelight.db.SqlPreparedStatement as SqlBinder

internal class UpcomingCoachingSessionsCountBinder(
    private val query: ReceivedReviewsCoachingQueriesImpl.UpcomingCoachingSessionsCountQuery
) : (SqlBinder) -> Unit {
  public override fun invoke(binder: SqlBinder) {
    binder.bindString(1, query.learnerId)
    binder.bindLong(2, query.startDate)
    binder.bindLong(3, query.endDate)
  }
}
