/*
 * Binds a QuaraNexAssetDBO's assetHubid, assetId and syncedAt to parameters 1, 2 and 3, in that
 * order, when SqlDelight runs the statement.
 */
package com.caltavik.felix.database.database

import com.caltavik.felix.database.quaranex.QuaraNexAssetDBO
import com.squareup.sqldelight.db.SqlPreparedStatement

internal class QuaraNexAssetInsertBinder(
  private val quaraNexAsset: QuaraNexAssetDBO
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(1, quaraNexAsset.assetHubid)
    statement.bindString(2, quaraNexAsset.assetId)
    statement.bindLong(3, quaraNexAsset.syncedAt)
  }
}
