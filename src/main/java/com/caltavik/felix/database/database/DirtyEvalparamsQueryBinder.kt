/*
 * Binds a DirtyEvalparamsQuery's five values to placeholders numbered from 1, in this order:
 * entity id, entity version, session, reviewer, user.
 */
package com.caltavik.felix.database.database

import com.squareup.sqldelight.db.SqlPreparedStatement as SqlBinder

internal class DirtyEvalparamsQueryBinder(
  private val query: EvalParamsQueriesImpl.DirtyEvalparamsQuery
) : (SqlBinder) -> Unit {
  public override fun invoke(statement: SqlBinder) {
    statement.bindString(1, query.entityId)
    // Int fields are widened with toLong for bindLong.
    statement.bindLong(2, query.entityVersion.toLong())
    statement.bindLong(3, query.sessionNo.toLong())
    statement.bindString(4, query.reviewerId)
    statement.bindString(5, query.userId)
  }
}
