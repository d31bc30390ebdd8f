/*
 * Binds the same search string to parameters 1 through 4, so every placeholder in the statement
 * receives identical text.
 */
package com.caltavik.felix.database.database

import com.squareup.sqldelight.db.SqlPreparedStatement as SqlBinder

internal class SearchProgramQueryBinder(
  private val query: ProgramsQueriesImpl.SearchProgramQuery,
) : Function1<SqlBinder, Unit> {
  override operator fun invoke(executeQuery: SqlBinder) {
    executeQuery.bindString(1, query.search)
    executeQuery.bindString(2, query.search)
    executeQuery.bindString(3, query.search)
    executeQuery.bindString(4, query.search)
  }
}
