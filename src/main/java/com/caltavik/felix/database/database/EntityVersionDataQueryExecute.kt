package com.caltavik.felix.database.database

import kotlin.jvm.internal.Lambda
import com.squareup.sqldelight.db.SqlPreparedStatement

/** Binds the entity id and the entity version of [query] to the statement. */
internal class EntityVersionDataQueryExecute(private val query: EntityQueriesImpl.EntityVersionDataQuery):
    Lambda<Unit>(1),Function1<SqlPreparedStatement,Unit> {
  /**
   * Called with the statement's binder each time the query runs; both values come straight from
   * [query].
   */
  override fun invoke(binder: SqlPreparedStatement) {
    binder.bindString(1, query.entityId)
    // The Int version is widened with toLong(); every Int fits in a Long, so no value changes.
    binder.bindLong(2, query.entityVersion.toLong())
  }

}
