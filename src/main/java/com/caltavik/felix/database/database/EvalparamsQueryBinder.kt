/*
 * Binds an EvalparamsQuery at positions 1 to 5: session number first, then reviewer, user, entity
 * and entity version. This order differs from DirtyEvalparamsQueryBinder even though the fields
 * are similar.
 */
package com.caltavik.felix.database.database

import com.squareup.sqldelight.db.SqlPreparedStatement as SqlBinder

internal class EvalparamsQueryBinder(
  private val query: EvalParamsQueriesImpl.EvalparamsQuery
) : (SqlBinder) -> Unit {
  public override fun invoke(statement: SqlBinder) {
    statement.bindLong(1, query.sessionNo.toLong())
    statement.bindString(2, query.reviewerId)
    statement.bindString(3, query.userId)
    statement.bindString(4, query.entityId)
    statement.bindLong(5, query.entityVersion.toLong())
  }
}
