package com.caltavik.felix.database.database

import kotlin.jvm.internal.Lambda
import app.db.e_2

// Placeholder positions after each id list shift by the sizes of the lists bound before it.
internal class AssetCountQueryBinder(
  private val query: AssetsQueriesImpl.AssetCountQuery<*>,
) : Lambda<Unit>(1), Function1<e_2, Unit> {
  /**
   * Positions are 1-based and sequential. Each id list takes one position per element, so an empty
   * list takes none and the next flag directly follows the previous one.
   */
  override operator fun invoke(executeQuery: e_2) {
    executeQuery.a(1, query.hasHubFilter)
    query.quaraNexIds.forEachIndexed { index, item ->
      executeQuery.w(2 + index, item)
    }
    // For example, with 3 hub ids at positions 2 to 4, the attribute flag goes to position 5.
    executeQuery.a(2 + query.quaraNexIds.size, query.hasAttributeFilter)
    query.attributeIds.forEachIndexed { index, item ->
      executeQuery.w(3 + query.quaraNexIds.size + index, item)
    }
    executeQuery.a(3 + query.quaraNexIds.size + query.attributeIds.size, query.hasOfflineFilter)
    executeQuery.a(4 + query.quaraNexIds.size + query.attributeIds.size, query.hasAssetIdFilter)
    query.assetIds.forEachIndexed { index, item ->
      executeQuery.w(5 + query.quaraNexIds.size + query.attributeIds.size + index, item)
    }
    // The same search value fills six consecutive positions after the asset ids.
    executeQuery.w(5 + query.quaraNexIds.size + query.attributeIds.size + query.assetIds.size, query.search)
    executeQuery.w(6 + query.quaraNexIds.size + query.attributeIds.size + query.assetIds.size, query.search)
    executeQuery.w(7 + query.quaraNexIds.size + query.attributeIds.size + query.assetIds.size, query.search)
    executeQuery.w(8 + query.quaraNexIds.size + query.attributeIds.size + query.assetIds.size, query.search)
    executeQuery.w(9 + query.quaraNexIds.size + query.attributeIds.size + query.assetIds.size, query.search)
    executeQuery.w(10 + query.quaraNexIds.size + query.attributeIds.size + query.assetIds.size, query.search)
  }
}
