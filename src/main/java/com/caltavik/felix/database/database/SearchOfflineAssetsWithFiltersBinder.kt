/*
 * Fills a search statement's parameters from a query object: the search text six times, then the
 * hub id count and each hub id, the attribute id count and each attribute id, the search text five
 * more times, and finally size and after.
 */
package com.caltavik.felix.database.database

import com.squareup.sqldelight.db.SqlPreparedStatement

private class SearchOfflineAssetsWithFiltersBinder(private val query: AssetsQueriesImpl.SearchOfflineAssetsWithFiltersQuery<*>) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(binder: SqlPreparedStatement) {
    with(query) {
      // Parameters 1 to 6 all receive the same search string.
      binder.bindString(1, search)
      binder.bindString(2, search)
      binder.bindString(3, search)
      binder.bindString(4, search)
      binder.bindString(5, search)
      binder.bindString(6, search)
      binder.bindLong(7, quaraNexListSize)
      // Later parameter indexes shift by the number of expanded hub and attribute ids.
      quaraNexIds.forEachIndexed { index, id -> binder.bindString(8 + index, id) }
      // For example, with 2 hub ids and 3 attribute ids, the hub ids take 8 and 9, this count
      // takes 10, the attribute ids take 11 to 13, and the trailing search bindings start at 14.
      binder.bindLong(8 + quaraNexIds.size, attributeListSize)
      attributeIds.forEachIndexed { index, id -> binder.bindString(9 + index + quaraNexIds.size, id) }
      binder.bindString(9 + quaraNexIds.size + attributeIds.size, search)
      binder.bindString(10 + quaraNexIds.size + attributeIds.size, search)
      binder.bindString(11 + quaraNexIds.size + attributeIds.size, search)
      binder.bindString(12 + quaraNexIds.size + attributeIds.size, search)
      binder.bindString(13 + quaraNexIds.size + attributeIds.size, search)
      // With both id lists empty, size and after land at 14 and 15, so the statement must have 15
      // parameters plus the sizes of both lists.
      binder.bindLong(14 + quaraNexIds.size + attributeIds.size, size)
      binder.bindLong(15 + quaraNexIds.size + attributeIds.size, after)
    }
  }
}
