/*
 * Binds the query's single parentId to parameter 1, reading it from the query object each time the
 * binder is invoked.
 */
package com.caltavik.felix.database.database

import com.squareup.sqldelight.db.SqlPreparedStatement as SqlBinder
import kotlin.jvm.internal.Lambda

internal class SupportedDocumentQueryExecuteLambda(
  private val query: MediaQueriesImpl.SupportedDocumentQuery
) : Function1<SqlBinder, Unit>, Lambda<Unit>(1) {
  override fun invoke(binder: SqlBinder) {
    binder.bindString(1, query.parentId)
  }
}
