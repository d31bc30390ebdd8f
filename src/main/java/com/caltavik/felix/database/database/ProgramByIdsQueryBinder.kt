/*
 * Binds each program id from the query's list to consecutive placeholders from position 1, so
 * three ids fill positions 1, 2 and 3.
 */
package com.caltavik.felix.database.database

import com.squareup.sqldelight.db.SqlPreparedStatement as SqlBinder

internal class ProgramByIdsQueryBinder(
  private val query: ProgramsQueriesImpl.ProgramByIdsQuery,
) : Function1<SqlBinder, Unit> {
  override operator fun invoke(executeQuery: SqlBinder) {
    query.programId.forEachIndexed { index: Int, programId: String ->
      executeQuery.bindString(index + 1, programId)
    }
  }
}
