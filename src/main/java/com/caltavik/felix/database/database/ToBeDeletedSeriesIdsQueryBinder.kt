/*
 * Binds the query's syncedAt value as a long to parameter 1, the statement's only argument.
 */
package com.caltavik.felix.database.database

import com.squareup.sqldelight.db.SqlPreparedStatement as SqlBinder

internal class ToBeDeletedSeriesIdsQueryBinder(
  private val query: ProgramsQueriesImpl.ToBeDeletedSeriesIdsQuery,
) : Function1<SqlBinder, Unit> {
  override operator fun invoke(executeQuery: SqlBinder) {
    executeQuery.bindLong(1, query.syncedAt)
  }
}
