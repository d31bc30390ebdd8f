package com.caltavik.felix.database.database

import app.db.e_2

/**
 * Positions start at 1 with reviewerId. Each list element takes its own position, so every later
 * position is offset by the sizes of the lists before it.
 */
private class AllCoachingSessionsCountQueryExecute(
  private val query: FeedbackCoachingQueriesImpl.AllCoachingSessionsCountQuery<*>,
  private val impl: FeedbackCoachingQueriesImpl
) : Function1<e_2, Unit> {
  public override operator fun invoke(executeQuery: e_2) {
    executeQuery.w(1, query.reviewerId)
    // Each list argument takes one position, shifting every later argument
    query.entityTypes.forEachIndexed { index, entityType ->
      executeQuery.w(index + 2, impl.database.entityStaticAdapter.typeAdapter.encode(entityType))
    }
    // filterByType follows the last entity type. It lands at 2 when entityTypes is empty and at 5
    // when there are 3 types.
    executeQuery.a(query.entityTypes.count() + 2, query.filterByType)
    query.coachingIds.forEachIndexed { index, coachingId ->
      executeQuery.w(query.entityTypes.count() + 3 + index, coachingId)
    }
    query.userIds.forEachIndexed { index, userId ->
      executeQuery.w(query.entityTypes.count() + query.coachingIds.count() + 3 + index,
          userId)
    }
    // The offset here is the sum of all three list sizes. For example, 2 types, 1 coaching id and
    // 0 user ids put filterUsers at 6.
    executeQuery.a(query.entityTypes.count() + query.coachingIds.count() + query.userIds.count() +
        3, query.filterUsers)
    // requireCompletedSessions fills two consecutive positions, and searchString does the same
    // below. Dropping either copy shifts every position after it.
    executeQuery.a(query.entityTypes.count() + query.coachingIds.count() + query.userIds.count() +
        4, query.requireCompletedSessions)
    executeQuery.a(query.entityTypes.count() + query.coachingIds.count() + query.userIds.count() +
        5, query.requireCompletedSessions)
    executeQuery.a(query.entityTypes.count() + query.coachingIds.count() + query.userIds.count() +
        6, query.unscheduledSession)
    executeQuery.a(query.entityTypes.count() + query.coachingIds.count() + query.userIds.count() +
        7, query.scheduleRangeFilter)
    executeQuery.a(query.entityTypes.count() + query.coachingIds.count() + query.userIds.count() +
        8, query.startDate)
    executeQuery.a(query.entityTypes.count() + query.coachingIds.count() + query.userIds.count() +
        9, query.endDate)
    executeQuery.w(query.entityTypes.count() + query.coachingIds.count() + query.userIds.count() +
        10, query.searchString)
    executeQuery.w(query.entityTypes.count() + query.coachingIds.count() + query.userIds.count() +
        11, query.searchString)
  }
}
