package com.caltavik.felix.database.database

import kotlin.jvm.internal.Lambda
import app.db.e_2

internal class AssetIdByIdsQueryBinder(
  private val query: AssetsQueriesImpl.AssetIdByIdsQuery,
) : Lambda<Unit>(1), Function1<e_2, Unit> {
  override operator fun invoke(executeQuery: e_2) {
    // Each asset id takes one position, starting at 1; an empty list binds nothing.
    query.assetIds.forEachIndexed { index, item ->
      executeQuery.w(1 + index, item)
    }
  }
}
