/*
 * Supplies the query's program id as the only string parameter, at position 1, each time the
 * statement is bound before running.
 */
package com.caltavik.felix.database.database

import com.squareup.sqldelight.db.SqlPreparedStatement as SqlBinder

internal class ModuleElementSyncAtQueryBinder(
  private val query: ProgramsQueriesImpl.ModuleElementSyncAtQuery,
) : Function1<SqlBinder, Unit> {
  override operator fun invoke(executeQuery: SqlBinder) {
    executeQuery.bindString(1, query.programId)
  }
}
