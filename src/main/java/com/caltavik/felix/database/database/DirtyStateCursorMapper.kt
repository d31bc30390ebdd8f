/*
 * Reads column 0 as an Int, throwing if it is NULL and wrapping values beyond Int.
 */
package com.caltavik.felix.database.database

import com.squareup.sqldelight.db.SqlCursor

internal object DirtyStateCursorMapper : Function1<SqlCursor, Int> {
  override fun invoke(cursor: SqlCursor): Int = cursor.getLong(0)!!.toInt()
}
