package com.caltavik.felix.database.database

import kotlin.jvm.internal.Lambda
import app.db.e_2

internal class AssetIdsBeforeSyncTimeQueryBinder(
  private val query: AssetsQueriesImpl.AssetIdsBeforeSyncTimeQuery,
) : Lambda<Unit>(1), Function1<e_2, Unit> {
  override operator fun invoke(executeQuery: e_2) {
    // This is the only placeholder, so the sync time always goes to position 1.
    executeQuery.a(1, query.syncTime)
  }
}
