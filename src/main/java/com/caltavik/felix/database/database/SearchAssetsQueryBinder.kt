/*
 * Fills an asset search statement from a SearchAssetsQuery. The first 12 positions are fixed: the
 * search value at 1–5 and 7–11 around the hasSearchQuery flag at 6, and the hub flag at 12. After
 * that come the hub, attribute and asset id lists with their flags, five copies of sortField, and
 * then size and after as longs.
 */
package com.caltavik.felix.database.database

import kotlin.jvm.internal.Lambda
import com.squareup.sqldelight.db.SqlPreparedStatement

// Placeholder positions after each id list shift by the sizes of the lists bound before it.
internal class SearchAssetsQueryBinder(
  private val query: AssetsQueriesImpl.SearchAssetsQuery<*>,
) : Lambda<Unit>(1), Function1<SqlPreparedStatement, Unit> {
  override operator fun invoke(executeQuery: SqlPreparedStatement) {
    executeQuery.bindString(1, query.search)
    executeQuery.bindString(2, query.search)
    executeQuery.bindString(3, query.search)
    executeQuery.bindString(4, query.search)
    executeQuery.bindString(5, query.search)
    executeQuery.bindLong(6, query.hasSearchQuery)
    executeQuery.bindString(7, query.search)
    executeQuery.bindString(8, query.search)
    executeQuery.bindString(9, query.search)
    executeQuery.bindString(10, query.search)
    executeQuery.bindString(11, query.search)
    executeQuery.bindLong(12, query.hasHubFilter)
    query.quaraNexIds.forEachIndexed { index, item ->
      executeQuery.bindString(13 + index, item)
    }
    // An empty id list binds nothing, so the next flag takes the position right after the one
    // before it; with no hub ids, the attribute flag lands at 13.
    executeQuery.bindLong(13 + query.quaraNexIds.size, query.hasAttributeFilter)
    query.attributeIds.forEachIndexed { index, item ->
      executeQuery.bindString(14 + query.quaraNexIds.size + index, item)
    }
    executeQuery.bindLong(14 + query.quaraNexIds.size + query.attributeIds.size, query.hasOfflineFilter)
    executeQuery.bindLong(15 + query.quaraNexIds.size + query.attributeIds.size, query.hasAssetIdFilter)
    query.assetIds.forEachIndexed { index, item ->
      executeQuery.bindString(16 + query.quaraNexIds.size + query.attributeIds.size + index, item)
    }
    // With 1 hub id, no attribute ids and 2 asset ids, the asset ids take 17–18, sortField takes
    // 19–23, size 24 and after 25.
    executeQuery.bindString(16 + query.quaraNexIds.size + query.attributeIds.size + query.assetIds.size, query.sortField)
    executeQuery.bindString(17 + query.quaraNexIds.size + query.attributeIds.size + query.assetIds.size, query.sortField)
    executeQuery.bindString(18 + query.quaraNexIds.size + query.attributeIds.size + query.assetIds.size, query.sortField)
    executeQuery.bindString(19 + query.quaraNexIds.size + query.attributeIds.size + query.assetIds.size, query.sortField)
    executeQuery.bindString(20 + query.quaraNexIds.size + query.attributeIds.size + query.assetIds.size, query.sortField)
    executeQuery.bindLong(21 + query.quaraNexIds.size + query.attributeIds.size + query.assetIds.size, query.size)
    executeQuery.bindLong(22 + query.quaraNexIds.size + query.attributeIds.size + query.assetIds.size, query.after)
  }
}
