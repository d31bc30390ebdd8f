/*
 * Binds the paged programs query: access types, a filter-type count, the filter-type list three
 * times, then sorting, size and start as the last three parameters.
 */
package com.caltavik.felix.database.database

import com.squareup.sqldelight.db.SqlPreparedStatement as SqlBinder
import com.caltavik.felix.beans.program.ProgramAccessType

internal class ProgramsQueryBinder<out T : Any>(
  private val query: ProgramsQueriesImpl.ProgramsQuery<T>,
  private val impl: ProgramsQueriesImpl,
) : Function1<SqlBinder, Unit> {
  override operator fun invoke(executeQuery: SqlBinder) {
    // Parameter positions are 1-based and shift by the size of each preceding list argument.
    query.accessType.forEachIndexed { index: Int, accessType: ProgramAccessType? ->
      executeQuery.bindString(index + 1,           accessType?.let { impl.database.ProgramDBOAdapter.accessTypeAdapter.encode(it) })
    }
    // The count follows the access types directly, for example at position 2 when there is one
    // access type.
    executeQuery.bindLong(query.accessType.size + 1, query.filterTypeCount)
    // The same filter types are bound three times; with two of them the copies fill 3–4, 5–6 and
    // 7–8.
    query.filterTypes.forEachIndexed { index: Int, filterType: String ->
      executeQuery.bindString(index + query.accessType.size + 2, filterType)
    }
    query.filterTypes.forEachIndexed { index: Int, filterType: String ->
      executeQuery.bindString(index + query.accessType.size + query.filterTypes.size + 2, filterType)
    }
    query.filterTypes.forEachIndexed { index: Int, filterType: String ->
      executeQuery.bindString(index + query.accessType.size + query.filterTypes.size + query.filterTypes.size + 2, filterType)
    }
    // Sorting is bound as a string right after the third copy: 1 + 3×2 + 2 = 9 in that example,
    // with size at 10 and start at 11.
    executeQuery.bindString(query.accessType.size + query.filterTypes.size + query.filterTypes.size + query.filterTypes.size + 2, query.sorting)
    executeQuery.bindLong(query.accessType.size + query.filterTypes.size + query.filterTypes.size + query.filterTypes.size + 3, query.size)
    executeQuery.bindLong(query.accessType.size + query.filterTypes.size + query.filterTypes.size + query.filterTypes.size + 4, query.start)
  }
}
