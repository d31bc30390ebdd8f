package com.caltavik.felix.database.database

import kotlin.jvm.internal.Lambda
import app.db.e_2

internal class AssetsForHubIdsQueryBinder(
  private val query: AssetsQueriesImpl.AssetsForHubIdsQuery,
) : Lambda<Unit>(1), Function1<e_2, Unit> {
  override operator fun invoke(executeQuery: e_2) {
    // Hub ids fill positions 1 up to the list size; an empty list binds nothing.
    query.quaraNexIds.forEachIndexed { index, item ->
      executeQuery.w(1 + index, item)
    }
  }
}
