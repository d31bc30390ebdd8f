/*
 * Binds each id held by the MediasQuery to successive parameters from 1, reading query.id when the
 * binder runs rather than when constructed.
 */
package com.caltavik.felix.database.database

import com.squareup.sqldelight.db.SqlPreparedStatement as SqlBinder
import kotlin.jvm.internal.Lambda

internal class MediasQueryExecuteLambda(private val query: MediaQueriesImpl.MediasQuery) : Function1<SqlBinder, Unit>, Lambda<Unit>(1) {
  override fun invoke(binder: SqlBinder) {
    var index = 0
    for (element in query.id) {
      binder.bindString(++index, element)
    }
  }
}
