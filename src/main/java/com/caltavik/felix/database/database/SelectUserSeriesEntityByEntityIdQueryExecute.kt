package com.caltavik.felix.database.database

import kotlin.jvm.internal.Lambda
import com.squareup.sqldelight.db.SqlPreparedStatement

/** Binds the entity id of [query] to the statement. */
internal class
SelectUserSeriesEntityByEntityIdQueryExecute(private val query: EntityQueriesImpl.SelectUserSeriesEntityByEntityIdQuery):
    Lambda<Unit>(1),Function1<SqlPreparedStatement,Unit> {
  // Sets just one value, the entity id with argument 1, as the select-by-id binder does.
  override fun invoke(binder: SqlPreparedStatement) {
    binder.bindString(1, query.entityId)
  }

}
