/*
 * Binds only the user, entity and reviewer ids to placeholders 1 to 3. No session number or entity
 * version is passed to the statement.
 */
package com.caltavik.felix.database.database

import com.squareup.sqldelight.db.SqlPreparedStatement as SqlBinder

internal class PrevCompletedSessionEvalParamsUserDataQueryBinder(
  private val query: EvalParamsQueriesImpl.PrevCompletedSessionEvalParamsUserDataQuery
) : (SqlBinder) -> Unit {
  public override fun invoke(statement: SqlBinder) {
    statement.bindString(1, query.userId)
    statement.bindString(2, query.entityId)
    statement.bindString(3, query.reviewerId)
  }
}
