package com.caltavik.felix.database.database

import app.db.e_2

/**
 * reviewerId is at 1, followed by one position per type. requireCompletedSessions then fills the
 * next two positions, which are 4 and 5 for two types.
 */
private class CoachingSummaryByTypeQueryExecute(
  private val query: FeedbackCoachingQueriesImpl.CoachingSummaryByTypeQuery,
  private val impl: FeedbackCoachingQueriesImpl
) : Function1<e_2, Unit> {
  public override operator fun invoke(executeQuery: e_2) {
    executeQuery.w(1, query.reviewerId)
    query.type.forEachIndexed { index, entityType ->
      executeQuery.w(index + 2, impl.database.entityStaticAdapter.typeAdapter.encode(entityType))
    }
    executeQuery.a(query.type.count() + 2, query.requireCompletedSessions)
    executeQuery.a(query.type.count() + 3, query.requireCompletedSessions)
  }
}
