package com.caltavik.felix.database.database

import kotlin.jvm.internal.Lambda
import app.db.e_2

// Placeholder positions after each id list shift by the sizes of the lists bound before it.
internal class SearchAssetsQueryBinder(
  private val query: AssetsQueriesImpl.SearchAssetsQuery<*>,
) : Lambda<Unit>(1), Function1<e_2, Unit> {
  /**
   * Search fills positions 1 to 5 and 7 to 11, around the search flag at 6. The fixed prefix ends
   * with the hub flag at 12, so hub ids start at 13.
   */
  override operator fun invoke(executeQuery: e_2) {
    executeQuery.w(1, query.search)
    executeQuery.w(2, query.search)
    executeQuery.w(3, query.search)
    executeQuery.w(4, query.search)
    executeQuery.w(5, query.search)
    executeQuery.a(6, query.hasSearchQuery)
    executeQuery.w(7, query.search)
    executeQuery.w(8, query.search)
    executeQuery.w(9, query.search)
    executeQuery.w(10, query.search)
    executeQuery.w(11, query.search)
    executeQuery.a(12, query.hasHubFilter)
    query.quaraNexIds.forEachIndexed { index, item ->
      executeQuery.w(13 + index, item)
    }
    executeQuery.a(13 + query.quaraNexIds.size, query.hasAttributeFilter)
    query.attributeIds.forEachIndexed { index, item ->
      executeQuery.w(14 + query.quaraNexIds.size + index, item)
    }
    // For example, 2 hub ids at 13 and 14 and 1 attribute id at 16 put the offline flag at 17 and
    // the asset-id flag at 18.
    executeQuery.a(14 + query.quaraNexIds.size + query.attributeIds.size, query.hasOfflineFilter)
    executeQuery.a(15 + query.quaraNexIds.size + query.attributeIds.size, query.hasAssetIdFilter)
    query.assetIds.forEachIndexed { index, item ->
      executeQuery.w(16 + query.quaraNexIds.size + query.attributeIds.size + index, item)
    }
    // The sort field repeats in five consecutive positions after the asset ids; size and after
    // then take the last two positions.
    executeQuery.w(16 + query.quaraNexIds.size + query.attributeIds.size + query.assetIds.size, query.sortField)
    executeQuery.w(17 + query.quaraNexIds.size + query.attributeIds.size + query.assetIds.size, query.sortField)
    executeQuery.w(18 + query.quaraNexIds.size + query.attributeIds.size + query.assetIds.size, query.sortField)
    executeQuery.w(19 + query.quaraNexIds.size + query.attributeIds.size + query.assetIds.size, query.sortField)
    executeQuery.w(20 + query.quaraNexIds.size + query.attributeIds.size + query.assetIds.size, query.sortField)
    executeQuery.a(21 + query.quaraNexIds.size + query.attributeIds.size + query.assetIds.size, query.size)
    executeQuery.a(22 + query.quaraNexIds.size + query.attributeIds.size + query.assetIds.size, query.after)
  }
}
