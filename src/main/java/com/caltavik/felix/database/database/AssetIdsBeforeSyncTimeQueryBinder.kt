/*
 * Binds the query's syncTime as a long to placeholder 1, the only position set, of the prepared
 * statement passed to invoke.
 */
package com.caltavik.felix.database.database

import kotlin.jvm.internal.Lambda
import com.squareup.sqldelight.db.SqlPreparedStatement

internal class AssetIdsBeforeSyncTimeQueryBinder(
  private val query: AssetsQueriesImpl.AssetIdsBeforeSyncTimeQuery,
) : Lambda<Unit>(1), Function1<SqlPreparedStatement, Unit> {
  override operator fun invoke(executeQuery: SqlPreparedStatement) {
    executeQuery.bindLong(1, query.syncTime)
  }
}
