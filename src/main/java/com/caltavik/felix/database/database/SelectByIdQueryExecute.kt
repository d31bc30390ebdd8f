package com.caltavik.felix.database.database

import kotlin.jvm.internal.Lambda
import com.squareup.sqldelight.db.SqlPreparedStatement

/** Binds the entity id of [query] to the statement. */
internal class SelectByIdQueryExecute(private val query: EntityQueriesImpl.SelectByIdQuery):
    Lambda<Unit>(1),Function1<SqlPreparedStatement,Unit> {
  /**
   * Called with the binder each time the query runs; the entity id is the only value set.
   */
  override fun invoke(binder: SqlPreparedStatement) {
    binder.bindString(1, query.entityId)
  }

}
