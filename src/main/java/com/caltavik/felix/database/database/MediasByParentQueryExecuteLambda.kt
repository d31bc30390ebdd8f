/*
 * Binds the query's parentId values to parameters 1 through n in iteration order, reading the
 * collection from the query object each time it runs.
 */
package com.caltavik.felix.database.database

import com.squareup.sqldelight.db.SqlPreparedStatement as SqlBinder
import kotlin.jvm.internal.Lambda

internal class MediasByParentQueryExecuteLambda(private val query: MediaQueriesImpl.MediasByParentQuery) : Function1<SqlBinder, Unit>, Lambda<Unit>(1) {
  override fun invoke(binder: SqlBinder) {
    var index = 0
    for (element in query.parentId) {
      binder.bindString(++index, element)
    }
  }
}
