/*
 * Binds the search string to parameters 1–4, as the unpaged search does, then size at 5 and start
 * at 6 as longs; adding a search placeholder would shift both numbers.
 */
package com.caltavik.felix.database.database

import com.squareup.sqldelight.db.SqlPreparedStatement as SqlBinder

internal class SearchProgramWithPaginationQueryBinder(
  private val query: ProgramsQueriesImpl.SearchProgramWithPaginationQuery,
) : Function1<SqlBinder, Unit> {
  override operator fun invoke(executeQuery: SqlBinder) {
    executeQuery.bindString(1, query.search)
    executeQuery.bindString(2, query.search)
    executeQuery.bindString(3, query.search)
    executeQuery.bindString(4, query.search)
    executeQuery.bindLong(5, query.size)
    executeQuery.bindLong(6, query.start)
  }
}
