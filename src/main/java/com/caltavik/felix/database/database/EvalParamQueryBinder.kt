/*
 * Fills the two placeholders of an EvalParamQuery: position 1 gets the id and position 2 gets the
 * entity version, widened to Long.
 */
package com.caltavik.felix.database.database

import com.squareup.sqldelight.db.SqlPreparedStatement as SqlBinder

internal class EvalParamQueryBinder(
  private val query: EvalParamsQueriesImpl.EvalParamQuery
) : (SqlBinder) -> Unit {
  public override fun invoke(statement: SqlBinder) {
    statement.bindString(1, query.id)
    statement.bindLong(2, query.entityVersion.toLong())
  }
}
