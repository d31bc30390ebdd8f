/*
 * Turns one row of a programs query into a result object by reading its 26 columns by index and
 * passing them, in the same order, to a caller-supplied 26-argument mapper. Text columns holding
 * enum-like values go through the adapters on the queries' database, and integer flag columns
 * become Booleans.
 */
package com.caltavik.felix.database.database

import com.squareup.sqldelight.db.SqlCursor as QueryCursor
import kotlin.jvm.functions.FunctionN

internal class ProgramsCursorMapper(
  private val mapper: FunctionN<Any>,
  private val queries: ProgramsQueriesImpl
) : Function1<QueryCursor, Any> {
  /**
   * Column indexes must match both the query's select list and the mapper's parameter order. A
   * NULL in any column read with !! throws. A flag is true only when stored as exactly 1, so 0 or
   * 2 give false.
   */
  override fun invoke(cursor: QueryCursor): Any = mapper.invoke(
    cursor.getString(0)!!,
        cursor.getString(1)!!,
        cursor.getString(2)!!,
        cursor.getString(3),
        queries.database.ProgramDBOAdapter.visibilityAdapter.decode(cursor.getString(4)!!),
        cursor.getString(5)?.let { queries.database.ProgramDBOAdapter.sectionsDefaultViewAdapter.decode(it) },
        cursor.getLong(6)!! == 1L,
        cursor.getString(7)?.let { queries.database.ProgramDBOAdapter.inviteTypeAdapter.decode(it) },
        cursor.getString(8)?.let { queries.database.ProgramDBOAdapter.accessTypeAdapter.decode(it) },
        cursor.getLong(9),
        cursor.getLong(10)!! == 1L,
        cursor.getLong(11)!!.toInt(),
        cursor.getLong(12)!!.toInt(),
        cursor.getLong(13)!!.toInt(),
        cursor.getDouble(14),
        cursor.getLong(15),
        cursor.getLong(16)?.toInt(),
        cursor.getLong(17)!! == 1L,
        cursor.getLong(18)!!.toInt(),
        cursor.getLong(19)!! == 1L,
        cursor.getLong(20)!!,
        cursor.getLong(21)!!,
        cursor.getLong(22)!!,
        cursor.getLong(23)!!,
        cursor.getString(24),
        cursor.getLong(25)?.toInt()
      )
}
