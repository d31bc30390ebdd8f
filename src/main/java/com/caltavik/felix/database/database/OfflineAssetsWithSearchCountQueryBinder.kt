package com.caltavik.felix.database.database

import kotlin.jvm.internal.Lambda
import app.db.e_2

// Placeholder positions after each id list shift by the sizes of the lists bound before it.
internal class OfflineAssetsWithSearchCountQueryBinder(
  private val query: AssetsQueriesImpl.OfflineAssetsWithSearchCountQuery<*>,
) : Lambda<Unit>(1), Function1<e_2, Unit> {
  override operator fun invoke(executeQuery: e_2) {
    executeQuery.w(1, query.search)
    // Each list size sits just before its list: position 2 here, and right after the hub ids for
    // the attributes.
    executeQuery.a(2, query.quaraNexListSize)
    query.quaraNexIds.forEachIndexed { index, item ->
      executeQuery.w(3 + index, item)
    }
    // For example, 2 hub ids at positions 3 and 4 put the attribute list size at position 5.
    executeQuery.a(3 + query.quaraNexIds.size, query.attributeListSize)
    query.attributeIds.forEachIndexed { index, item ->
      executeQuery.w(4 + query.quaraNexIds.size + index, item)
    }
    // The search value repeats in five consecutive positions after the last attribute id.
    executeQuery.w(4 + query.quaraNexIds.size + query.attributeIds.size, query.search)
    executeQuery.w(5 + query.quaraNexIds.size + query.attributeIds.size, query.search)
    executeQuery.w(6 + query.quaraNexIds.size + query.attributeIds.size, query.search)
    executeQuery.w(7 + query.quaraNexIds.size + query.attributeIds.size, query.search)
    executeQuery.w(8 + query.quaraNexIds.size + query.attributeIds.size, query.search)
  }
}
