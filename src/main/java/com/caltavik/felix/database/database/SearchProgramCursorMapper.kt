/*
 * Maps a seven-column program search row onto a caller-supplied seven-argument mapper, decoding
 * the access type through the queries' adapter.
 */
package com.caltavik.felix.database.database

import com.caltavik.felix.beans.program.ProgramAccessType
import com.squareup.sqldelight.db.SqlCursor as QueryCursor
import kotlin.jvm.functions.Function7

internal class SearchProgramCursorMapper(
  private val mapper: Function7<String, String, String?, Int, Int, ProgramAccessType?, String, Any>,
  private val queries: ProgramsQueriesImpl
) : Function1<QueryCursor, Any?> {
  /**
   * Columns 0, 1, 3, 4 and 6 are read with !!, so a NULL there throws. Columns 2 and 5 may be
   * NULL, and the access type is decoded only when present.
   */
  override fun invoke(cursor: QueryCursor): Any? = mapper.invoke(
    cursor.getString(0)!!,
        cursor.getString(1)!!,
        cursor.getString(2),
        cursor.getLong(3)!!.toInt(),
        cursor.getLong(4)!!.toInt(),
        cursor.getString(5)?.let { queries.database.ProgramDBOAdapter.accessTypeAdapter.decode(it) },
        cursor.getString(6)!!
      )
}
