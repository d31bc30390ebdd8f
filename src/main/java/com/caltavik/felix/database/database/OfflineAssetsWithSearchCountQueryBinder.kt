/*
 * Fills an offline asset count statement from an OfflineAssetsWithSearchCountQuery. The search
 * value goes first, then quaraNexListSize and the hub ids, then attributeListSize and the
 * attribute ids, then the search value five more times. Both size values are bound as longs just
 * as the query holds them.
 */
package com.caltavik.felix.database.database

import kotlin.jvm.internal.Lambda
import com.squareup.sqldelight.db.SqlPreparedStatement

// Placeholder positions after each id list shift by the sizes of the lists bound before it.
internal class OfflineAssetsWithSearchCountQueryBinder(
  private val query: AssetsQueriesImpl.OfflineAssetsWithSearchCountQuery<*>,
) : Lambda<Unit>(1), Function1<SqlPreparedStatement, Unit> {
  override operator fun invoke(executeQuery: SqlPreparedStatement) {
    executeQuery.bindString(1, query.search)
    executeQuery.bindLong(2, query.quaraNexListSize)
    query.quaraNexIds.forEachIndexed { index, item ->
      executeQuery.bindString(3 + index, item)
    }
    executeQuery.bindLong(3 + query.quaraNexIds.size, query.attributeListSize)
    query.attributeIds.forEachIndexed { index, item ->
      executeQuery.bindString(4 + query.quaraNexIds.size + index, item)
    }
    // With 2 hub ids and 3 attribute ids, the hub ids take 3–4, attributeListSize 5, the attribute
    // ids 6–8, and these five search bindings take 9 to 13.
    executeQuery.bindString(4 + query.quaraNexIds.size + query.attributeIds.size, query.search)
    executeQuery.bindString(5 + query.quaraNexIds.size + query.attributeIds.size, query.search)
    executeQuery.bindString(6 + query.quaraNexIds.size + query.attributeIds.size, query.search)
    executeQuery.bindString(7 + query.quaraNexIds.size + query.attributeIds.size, query.search)
    executeQuery.bindString(8 + query.quaraNexIds.size + query.attributeIds.size, query.search)
  }
}
