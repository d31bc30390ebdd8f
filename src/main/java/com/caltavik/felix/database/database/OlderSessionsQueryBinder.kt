/*
 * Binds an OlderSessionsQuery's learner id to placeholder 1 and its entity id to 2; with no list
 * arguments the indices are fixed.
 */
package com.caltavik.felix.database.database

import com.squareup.sqldelight.db.SqlPreparedStatement

internal class OlderSessionsQueryBinder(
  private val query: ReviewerDashboardQueriesImpl.OlderSessionsQuery<*>
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(binder: SqlPreparedStatement) {
    binder.bindString(1, query.learnerId)
    binder.bindString(2, query.entityId)
  }
}
