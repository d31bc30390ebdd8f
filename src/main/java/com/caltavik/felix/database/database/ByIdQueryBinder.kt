package com.caltavik.felix.database.database

import kotlin.jvm.internal.Lambda
import app.db.e_2

internal class ByIdQueryBinder(
  private val query: AssetsQueriesImpl.ByIdQuery,
) : Lambda<Unit>(1), Function1<e_2, Unit> {
  override operator fun invoke(executeQuery: e_2) {
    // There is a single placeholder, and it takes the id at position 1.
    executeQuery.w(1, query.id)
  }
}
