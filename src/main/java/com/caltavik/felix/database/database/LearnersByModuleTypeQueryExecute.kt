package com.caltavik.felix.database.database

import com.squareup.sqldelight.db.SqlPreparedStatement

/**
 * Binds a reviewer id, each entity type encoded to a string through the adapter, and then the
 * completed-sessions flag at two consecutive positions.
 */
private class LearnersByModuleTypeQueryExecute(
  private val query: FeedbackCoachingQueriesImpl.LearnersByModuleTypeQuery,
  private val impl: FeedbackCoachingQueriesImpl
) : Function1<SqlPreparedStatement, Unit> {
  public override operator fun invoke(executeQuery: SqlPreparedStatement) {
    executeQuery.bindString(1, query.reviewerId)
    query.type.forEachIndexed { index, entityType ->
      executeQuery.bindString(index + 2, impl.database.EntityStaticAdapter.typeAdapter.encode(entityType))
    }
    // The flag positions follow the list, so with two types at positions 2 and 3 it fills 4 and 5.
    executeQuery.bindLong(query.type.count() + 2, query.requireCompletedSessions)
    executeQuery.bindLong(query.type.count() + 3, query.requireCompletedSessions)
  }
}
