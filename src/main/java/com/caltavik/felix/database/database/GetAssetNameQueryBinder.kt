/*
 * Binds the id of a GetAssetNameQuery as a string to placeholder 1 of the prepared statement
 * passed to invoke.
 */
package com.caltavik.felix.database.database

import kotlin.jvm.internal.Lambda
import com.squareup.sqldelight.db.SqlPreparedStatement

internal class GetAssetNameQueryBinder(
  private val query: AssetsQueriesImpl.GetAssetNameQuery,
) : Lambda<Unit>(1), Function1<SqlPreparedStatement, Unit> {
  override operator fun invoke(executeQuery: SqlPreparedStatement) {
    executeQuery.bindString(1, query.id)
  }
}
