/*
 * Binds every id to string parameters 1, 2, and onward in iteration order, so ids [a, b] fill 1
 * and 2; an empty collection binds nothing.
 */
package com.caltavik.felix.database.database

import com.squareup.sqldelight.db.SqlPreparedStatement

internal class AssetIdsDeleteBinder(
  private val assetId: Collection<String>
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(statement: SqlPreparedStatement) {
    assetId.forEachIndexed { index, it ->
      statement.bindString(index + 1, it)
    }
  }
}
