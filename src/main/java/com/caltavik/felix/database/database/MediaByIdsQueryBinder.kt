package com.caltavik.felix.database.database

import kotlin.jvm.internal.Lambda
import app.db.e_2

internal class MediaByIdsQueryBinder(
  private val query: AssetsQueriesImpl.MediaByIdsQuery,
) : Lambda<Unit>(1), Function1<e_2, Unit> {
  override operator fun invoke(executeQuery: e_2) {
    // Bound from quaraNexIds, with one position per element starting at 1.
    query.quaraNexIds.forEachIndexed { index, item ->
      executeQuery.w(1 + index, item)
    }
  }
}
