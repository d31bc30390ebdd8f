package com.caltavik.felix.database.database

import app.db.e_2

/**
 * The layout through searchString matches AllCoachingSessionsCountQueryExecute. Here sortField,
 * size and start follow it.
 */
private class AllCoachingSessionsQueryExecute(
  private val query: FeedbackCoachingQueriesImpl.AllCoachingSessionsQuery<*>,
  private val impl: FeedbackCoachingQueriesImpl
) : Function1<e_2, Unit> {
  public override operator fun invoke(executeQuery: e_2) {
    executeQuery.w(1, query.reviewerId)
    // Each list argument takes one position, shifting every later argument
    query.entityTypes.forEachIndexed { index, entityType ->
      executeQuery.w(
          index + 2,
          impl.database.entityStaticAdapter.typeAdapter.encode(entityType)
      )
    }
    // filterByType sits at entityTypes.count() + 2, directly after the last entity type.
    executeQuery.a(query.entityTypes.count() + 2, query.filterByType)
    // coachingIds start right after filterByType. With 2 types, the first coaching id goes at 5.
    query.coachingIds.forEachIndexed { index, coachingId ->
      executeQuery.w(query.entityTypes.count() + 3 + index, coachingId)
    }
    // userIds start after both earlier lists. For example, 2 types and 3 coaching ids put the
    // first user id at 8.
    query.userIds.forEachIndexed { index, userId ->
      executeQuery.w(
          query.entityTypes.count() + query.coachingIds.count() + 3 + index,
          userId
      )
    }
    executeQuery.a(
        query.entityTypes.count() + query.coachingIds.count() + query.userIds.count() +
            3, query.filterUsers
    )
    executeQuery.a(
        query.entityTypes.count() + query.coachingIds.count() + query.userIds.count() +
            4, query.requireCompletedSessions
    )
    executeQuery.a(
        query.entityTypes.count() + query.coachingIds.count() + query.userIds.count() +
            5, query.requireCompletedSessions
    )
    executeQuery.a(
        query.entityTypes.count() + query.coachingIds.count() + query.userIds.count() +
            6, query.unscheduledSession
    )
    executeQuery.a(
        query.entityTypes.count() + query.coachingIds.count() + query.userIds.count() +
            7, query.scheduleRangeFilter
    )
    executeQuery.a(
        query.entityTypes.count() + query.coachingIds.count() + query.userIds.count() +
            8, query.startDate
    )
    executeQuery.a(
        query.entityTypes.count() + query.coachingIds.count() + query.userIds.count() +
            9, query.endDate
    )
    executeQuery.w(
        query.entityTypes.count() + query.coachingIds.count() + query.userIds.count() +
            10, query.searchString
    )
    executeQuery.w(
        query.entityTypes.count() + query.coachingIds.count() + query.userIds.count() +
            11, query.searchString
    )
    // sortField fills eight consecutive positions, at offsets 12 through 19. Removing any one of
    // them moves size and start.
    executeQuery.w(
        query.entityTypes.count() + query.coachingIds.count() + query.userIds.count() +
            12, query.sortField
    )
    executeQuery.w(
        query.entityTypes.count() + query.coachingIds.count() + query.userIds.count() +
            13, query.sortField
    )
    executeQuery.w(
        query.entityTypes.count() + query.coachingIds.count() + query.userIds.count() +
            14, query.sortField
    )
    executeQuery.w(
        query.entityTypes.count() + query.coachingIds.count() + query.userIds.count() +
            15, query.sortField
    )
    executeQuery.w(
        query.entityTypes.count() + query.coachingIds.count() + query.userIds.count() +
            16, query.sortField
    )
    executeQuery.w(
        query.entityTypes.count() + query.coachingIds.count() + query.userIds.count() +
            17, query.sortField
    )
    executeQuery.w(
        query.entityTypes.count() + query.coachingIds.count() + query.userIds.count() +
            18, query.sortField
    )
    executeQuery.w(
        query.entityTypes.count() + query.coachingIds.count() + query.userIds.count() +
            19, query.sortField
    )
    // size and start come last, at offsets 20 and 21. With all three lists empty, they land at 20
    // and 21.
    executeQuery.a(
        query.entityTypes.count() + query.coachingIds.count() + query.userIds.count() +
            20, query.size
    )
    executeQuery.a(
        query.entityTypes.count() + query.coachingIds.count() + query.userIds.count() +
            21, query.start
    )
  }
}
