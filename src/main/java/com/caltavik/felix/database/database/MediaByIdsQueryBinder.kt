package com.caltavik.felix.database.database

import kotlin.jvm.internal.Lambda
import com.squareup.sqldelight.db.SqlPreparedStatement

internal class MediaByIdsQueryBinder(
  private val query: AssetsQueriesImpl.MediaByIdsQuery,
) : Lambda<Unit>(1), Function1<SqlPreparedStatement, Unit> {
  override operator fun invoke(executeQuery: SqlPreparedStatement) {
    // Bound from quaraNexIds, with one position per element starting at 1.
    query.quaraNexIds.forEachIndexed { index, item ->
      executeQuery.bindString(1 + index, item)
    }
  }
}
