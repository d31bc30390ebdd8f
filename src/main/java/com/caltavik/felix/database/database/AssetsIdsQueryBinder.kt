/*
 * Binds each assetIds entry of an AssetsIdsQuery as a string to positions 1, 2, 3 and so on, in
 * list order; an empty list binds nothing.
 */
package com.caltavik.felix.database.database

import kotlin.jvm.internal.Lambda
import com.squareup.sqldelight.db.SqlPreparedStatement

internal class AssetsIdsQueryBinder(
  private val query: AssetsQueriesImpl.AssetsIdsQuery,
) : Lambda<Unit>(1), Function1<SqlPreparedStatement, Unit> {
  override operator fun invoke(executeQuery: SqlPreparedStatement) {
    query.assetIds.forEachIndexed { index, item ->
      executeQuery.bindString(1 + index, item)
    }
  }
}
