/*
 * Binds the query's size as a long to the statement's single parameter at position 1.
 */
package com.caltavik.felix.database.database

import com.squareup.sqldelight.db.SqlPreparedStatement as SqlBinder

internal class RecentlyAssignedProgramsQueryBinder(
  private val query: ProgramsQueriesImpl.RecentlyAssignedProgramsQuery,
) : Function1<SqlBinder, Unit> {
  override operator fun invoke(executeQuery: SqlBinder) {
    executeQuery.bindLong(1, query.size)
  }
}
