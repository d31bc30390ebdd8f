package com.caltavik.felix.database.database

import kotlin.jvm.internal.Lambda
import app.db.e_2

/** Binds the entity id of [query] to the statement. */
internal class SelectByIdQueryExecute(private val query: EntityQueriesImpl.SelectByIdQuery):
    Lambda<Unit>(1),Function1<e_2,Unit> {
  /**
   * Called with the binder each time the query runs; the entity id is the only value set.
   */
  override fun invoke(binder: e_2) {
    binder.w(1, query.entityId)
  }

}
