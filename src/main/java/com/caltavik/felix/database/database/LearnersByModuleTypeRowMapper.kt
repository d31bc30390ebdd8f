/*
 * Passes a row's three text columns, in order, to a supplied mapper, and any null column throws
 * NullPointerException.
 */
package com.caltavik.felix.database.database

import com.squareup.sqldelight.db.SqlCursor

internal class LearnersByModuleTypeRowMapper(
  private val mapper: Function3<String, String, String, Any>,
) : Function1<SqlCursor, Any> {
  override operator fun invoke(cursor: SqlCursor): Any = mapper(
    cursor.getString(0)!!,
    cursor.getString(1)!!,
    cursor.getString(2)!!,
  )
}
