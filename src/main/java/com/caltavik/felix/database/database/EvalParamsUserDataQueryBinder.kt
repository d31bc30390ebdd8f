/*
 * Binds a variable-length id collection followed by four fixed values, so the number of
 * placeholders depends on how many ids the query holds.
 */
package com.caltavik.felix.database.database

import com.squareup.sqldelight.db.SqlPreparedStatement as SqlBinder

internal class EvalParamsUserDataQueryBinder(
  private val query: EvalParamsQueriesImpl.EvalParamsUserDataQuery
) : (SqlBinder) -> Unit {
  public override fun invoke(statement: SqlBinder) {
    // The ids take the first positions; the remaining arguments follow them.
    query.id.forEachIndexed { index, id ->
      statement.bindString(index + 1, id)
    }
    // Fixed values are offset by the id count. With three ids, userId lands at 4, entityId at 5,
    // reviewerId at 6 and sessionNo at 7. With no ids they start at 1.
    statement.bindString(query.id.size + 1, query.userId)
    statement.bindString(query.id.size + 2, query.entityId)
    statement.bindString(query.id.size + 3, query.reviewerId)
    statement.bindLong(query.id.size + 4, query.sessionNo.toLong())
  }
}
