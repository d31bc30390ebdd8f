/*
 * Binds the programs count query: the access types, then a filter-type count, then the same
 * filter-type list three times in a row.
 */
package com.caltavik.felix.database.database

import com.squareup.sqldelight.db.SqlPreparedStatement as SqlBinder
import com.caltavik.felix.beans.program.ProgramAccessType

internal class ProgramsCountQueryBinder<out T : Any>(
  private val query: ProgramsQueriesImpl.ProgramsCountQuery<T>,
  private val impl: ProgramsQueriesImpl,
) : Function1<SqlBinder, Unit> {
  override operator fun invoke(executeQuery: SqlBinder) {
    // Parameter positions are 1-based and shift by the size of each preceding list argument.
    query.accessType.forEachIndexed { index: Int, accessType: ProgramAccessType? ->
      executeQuery.bindString(index + 1,           accessType?.let { impl.database.ProgramDBOAdapter.accessTypeAdapter.encode(it) })
    }
    // With two access types at positions 1 and 2, the count goes to 3.
    executeQuery.bindLong(query.accessType.size + 1, query.filterTypeCount)
    // These three loops bind identical copies of the list; with three filter types they fill 4–6,
    // 7–9 and 10–12, each copy's offset adding one more filterTypes.size.
    query.filterTypes.forEachIndexed { index: Int, filterType: String ->
      executeQuery.bindString(index + query.accessType.size + 2, filterType)
    }
    query.filterTypes.forEachIndexed { index: Int, filterType: String ->
      executeQuery.bindString(index + query.accessType.size + query.filterTypes.size + 2, filterType)
    }
    query.filterTypes.forEachIndexed { index: Int, filterType: String ->
      executeQuery.bindString(index + query.accessType.size + query.filterTypes.size + query.filterTypes.size + 2, filterType)
    }
  }
}
