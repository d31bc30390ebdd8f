/*
 * Binds learner id, start date, page size and offset to fixed slots 1 to 4 for the recently
 * reviewed sessions page; no list argument shifts them.
 */
package com.caltavik.felix.database.database

import com.squareup.sqldelight.db.SqlPreparedStatement as SqlBinder

internal class RecentlyReviewedCoachingSessionsBinder(
    private val query: ReceivedReviewsCoachingQueriesImpl.RecentlyReviewedCoachingSessionsQuery
) : (SqlBinder) -> Unit {
  public override fun invoke(binder: SqlBinder) {
    binder.bindString(1, query.learnerId)
    binder.bindLong(2, query.startDate)
    binder.bindLong(3, query.size)
    binder.bindLong(4, query.start)
  }
}
