/*
 * Binds each quaraNexIds entry of an AssetsForHubIdsQuery as a string, one position per element
 * starting at 1 in list order; an empty list binds nothing.
 */
package com.caltavik.felix.database.database

import kotlin.jvm.internal.Lambda
import com.squareup.sqldelight.db.SqlPreparedStatement

internal class AssetsForHubIdsQueryBinder(
  private val query: AssetsQueriesImpl.AssetsForHubIdsQuery,
) : Lambda<Unit>(1), Function1<SqlPreparedStatement, Unit> {
  override operator fun invoke(executeQuery: SqlPreparedStatement) {
    query.quaraNexIds.forEachIndexed { index, item ->
      executeQuery.bindString(1 + index, item)
    }
  }
}
