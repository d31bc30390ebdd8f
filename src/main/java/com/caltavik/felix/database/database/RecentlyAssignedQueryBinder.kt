/*
 * Binds size to parameter 1 and start to parameter 2, both as longs and in that fixed order.
 */
package com.caltavik.felix.database.database

import com.squareup.sqldelight.db.SqlPreparedStatement as SqlBinder

internal class RecentlyAssignedQueryBinder(
  private val query: ProgramsQueriesImpl.RecentlyAssignedQuery,
) : Function1<SqlBinder, Unit> {
  override operator fun invoke(executeQuery: SqlBinder) {
    executeQuery.bindLong(1, query.size)
    executeQuery.bindLong(2, query.start)
  }
}
