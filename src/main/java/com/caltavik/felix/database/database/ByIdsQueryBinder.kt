/*
 * Binds every element of the query's id list as a string, with the element at index i going to
 * placeholder i + 1.
 */
package com.caltavik.felix.database.database

import kotlin.jvm.internal.Lambda
import com.squareup.sqldelight.db.SqlPreparedStatement

internal class ByIdsQueryBinder(
  private val query: AssetsQueriesImpl.ByIdsQuery,
) : Lambda<Unit>(1), Function1<SqlPreparedStatement, Unit> {
  override operator fun invoke(executeQuery: SqlPreparedStatement) {
    query.id.forEachIndexed { index, item ->
      executeQuery.bindString(1 + index, item)
    }
  }
}
