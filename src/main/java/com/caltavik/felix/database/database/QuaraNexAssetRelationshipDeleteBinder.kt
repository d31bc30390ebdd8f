/*
 * Binds the hub id to parameter 1 and each asset id after it, so hub h with ids [x, y] binds h, x
 * and y to 1, 2 and 3.
 */
package com.caltavik.felix.database.database

import com.squareup.sqldelight.db.SqlPreparedStatement

internal class QuaraNexAssetRelationshipDeleteBinder(
  private val hubId: String,
  private val assetIds: Collection<String>
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(1, hubId)
    // Asset ids follow the hub id, starting at index 2.
    assetIds.forEachIndexed { index, it ->
      statement.bindString(index + 2, it)
    }
  }
}
