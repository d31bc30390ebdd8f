/*
 * Returns column 0 of each row as a non-null String, throwing when it is NULL.
 */
package com.caltavik.felix.database.database

import com.squareup.sqldelight.db.SqlCursor

private object AssetIdsBeforeSyncTimeMapper : Function1<SqlCursor, String> {
  override fun invoke(cursor: SqlCursor): String {
    return cursor.getString(0)!!
  }
}
