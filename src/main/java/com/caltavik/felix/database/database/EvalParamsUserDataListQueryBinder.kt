/*
 * Binds the user, entity, reviewer and session number of an EvalParamsUserDataListQuery to
 * placeholders 1 to 4. These are the same values as EvalParamUserDataQueryBinder without the
 * leading id.
 */
package com.caltavik.felix.database.database

import com.squareup.sqldelight.db.SqlPreparedStatement as SqlBinder

internal class EvalParamsUserDataListQueryBinder(
  private val query: EvalParamsQueriesImpl.EvalParamsUserDataListQuery
) : (SqlBinder) -> Unit {
  public override fun invoke(statement: SqlBinder) {
    statement.bindString(1, query.userId)
    statement.bindString(2, query.entityId)
    statement.bindString(3, query.reviewerId)
    statement.bindLong(4, query.sessionNo.toLong())
  }
}
