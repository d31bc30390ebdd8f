/*
 * Binds an EvalParamUserDataQuery's id, user, entity, reviewer and session number to placeholders
 * 1 through 5. The statement's SQL must list its parameters in this same order.
 */
package com.caltavik.felix.database.database

import com.squareup.sqldelight.db.SqlPreparedStatement as SqlBinder

internal class EvalParamUserDataQueryBinder(
  private val query: EvalParamsQueriesImpl.EvalParamUserDataQuery
) : (SqlBinder) -> Unit {
  public override fun invoke(statement: SqlBinder) {
    statement.bindString(1, query.id)
    statement.bindString(2, query.userId)
    statement.bindString(3, query.entityId)
    statement.bindString(4, query.reviewerId)
    statement.bindLong(5, query.sessionNo.toLong())
  }
}
