package com.caltavik.felix.database.database

import kotlin.jvm.internal.Lambda
import app.db.e_2

internal class ByIdsQueryBinder(
  private val query: AssetsQueriesImpl.ByIdsQuery,
) : Lambda<Unit>(1), Function1<e_2, Unit> {
  override operator fun invoke(executeQuery: e_2) {
    // The ids are bound in list order at positions 1, 2, 3 and so on.
    query.id.forEachIndexed { index, item ->
      executeQuery.w(1 + index, item)
    }
  }
}
