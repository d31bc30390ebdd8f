/*
 * Gives the id lookup statement its only argument by binding query.id as a string at position 1.
 */
package com.caltavik.felix.database.database

import com.squareup.sqldelight.db.SqlPreparedStatement as SqlBinder
import kotlin.jvm.internal.Lambda

internal class ByIdBinder(
  private val query: QuaranexQueriesImpl.ByIdQuery
) : Lambda<Unit>(1), (SqlBinder) -> Unit {
  override fun invoke(binder: SqlBinder): Unit =
      with(binder) {
    bindString(1, query.id)
  }
}
