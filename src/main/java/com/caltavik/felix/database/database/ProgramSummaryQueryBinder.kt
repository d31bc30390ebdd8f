/*
 * Binds the program-summary query in a fixed order: the id-filter flag, the program ids, the
 * access-type flag and then the access types, with each list shifting everything after it.
 */
package com.caltavik.felix.database.database

import com.squareup.sqldelight.db.SqlPreparedStatement as SqlBinder
import com.caltavik.felix.beans.program.ProgramAccessType

internal class ProgramSummaryQueryBinder<out T : Any>(
  private val query: ProgramsQueriesImpl.ProgramSummaryQuery<T>,
  private val impl: ProgramsQueriesImpl,
) : Function1<SqlBinder, Unit> {
  override operator fun invoke(executeQuery: SqlBinder) {
    executeQuery.bindLong(1, query.idsFilterDisabled)
    // Parameter positions are 1-based and shift by the size of each preceding list argument.
    query.programIds.forEachIndexed { index: Int, programId: String ->
      executeQuery.bindString(index + 2, programId)
    }
    // With two program ids at positions 2 and 3, this flag lands at 4 and the access types start
    // at 5.
    executeQuery.bindLong(query.programIds.size + 2, query.accessTypeFilterDisabled)
    // A null access type binds null; any other value is encoded by the access-type adapter first.
    query.accessTypes.forEachIndexed { index: Int, accessType: ProgramAccessType? ->
      executeQuery.bindString(index + query.programIds.size + 3,           accessType?.let { impl.database.ProgramDBOAdapter.accessTypeAdapter.encode(it) })
    }
  }
}
