package com.caltavik.felix.database.database

import kotlin.jvm.internal.Lambda
import app.db.e_2

/** Binds the entity id of [query] to the statement. */
internal class
SelectUserSeriesEntityByEntityIdQueryExecute(private val query: EntityQueriesImpl.SelectUserSeriesEntityByEntityIdQuery):
    Lambda<Unit>(1),Function1<e_2,Unit> {
  // Sets just one value, the entity id with argument 1, as the select-by-id binder does.
  override fun invoke(binder: e_2) {
    binder.w(1, query.entityId)
  }

}
