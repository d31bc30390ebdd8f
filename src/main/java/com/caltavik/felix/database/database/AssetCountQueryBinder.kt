/*
 * Fills the numbered placeholders of an asset count statement from an AssetCountQuery, acting as a
 * one-argument function that receives the prepared statement. Flags go in as longs and ids and the
 * search value as strings, in a fixed order: the hub flag and hub ids, the attribute flag and
 * attribute ids, the offline and asset-id flags, the asset ids, then the search value six times.
 */
package com.caltavik.felix.database.database

import kotlin.jvm.internal.Lambda
import com.squareup.sqldelight.db.SqlPreparedStatement

// Placeholder positions after each id list shift by the sizes of the lists bound before it.
internal class AssetCountQueryBinder(
  private val query: AssetsQueriesImpl.AssetCountQuery<*>,
) : Lambda<Unit>(1), Function1<SqlPreparedStatement, Unit> {
  override operator fun invoke(executeQuery: SqlPreparedStatement) {
    executeQuery.bindLong(1, query.hasHubFilter)
    query.quaraNexIds.forEachIndexed { index, item ->
      executeQuery.bindString(2 + index, item)
    }
    // With 2 hub ids, 1 attribute id and 3 asset ids, the hub ids take 2–3, this flag takes 4, the
    // attribute id 5, the offline flag 6, the asset-id flag 7, the asset ids 8–10 and the search
    // value 11–16.
    executeQuery.bindLong(2 + query.quaraNexIds.size, query.hasAttributeFilter)
    query.attributeIds.forEachIndexed { index, item ->
      executeQuery.bindString(3 + query.quaraNexIds.size + index, item)
    }
    executeQuery.bindLong(3 + query.quaraNexIds.size + query.attributeIds.size, query.hasOfflineFilter)
    executeQuery.bindLong(4 + query.quaraNexIds.size + query.attributeIds.size, query.hasAssetIdFilter)
    query.assetIds.forEachIndexed { index, item ->
      executeQuery.bindString(5 + query.quaraNexIds.size + query.attributeIds.size + index, item)
    }
    executeQuery.bindString(5 + query.quaraNexIds.size + query.attributeIds.size + query.assetIds.size, query.search)
    executeQuery.bindString(6 + query.quaraNexIds.size + query.attributeIds.size + query.assetIds.size, query.search)
    executeQuery.bindString(7 + query.quaraNexIds.size + query.attributeIds.size + query.assetIds.size, query.search)
    executeQuery.bindString(8 + query.quaraNexIds.size + query.attributeIds.size + query.assetIds.size, query.search)
    executeQuery.bindString(9 + query.quaraNexIds.size + query.attributeIds.size + query.assetIds.size, query.search)
    executeQuery.bindString(10 + query.quaraNexIds.size + query.attributeIds.size + query.assetIds.size, query.search)
  }
}
