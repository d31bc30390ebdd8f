/*
 * Binds the arguments of the all-coaching-sessions count query to a prepared statement by
 * position, starting at 1. The queries implementation is held only to reach the adapter that
 * encodes each entity type as a string before binding. Three lists sit between fixed values, so
 * every position after a list is offset by the sizes of the lists before it.
 */
package com.caltavik.felix.database.database

import com.squareup.sqldelight.db.SqlPreparedStatement

private class AllCoachingSessionsCountQueryExecute(
  private val query: FeedbackCoachingQueriesImpl.AllCoachingSessionsCountQuery<*>,
  private val impl: FeedbackCoachingQueriesImpl
) : Function1<SqlPreparedStatement, Unit> {
  public override operator fun invoke(executeQuery: SqlPreparedStatement) {
    executeQuery.bindString(1, query.reviewerId)
    // Each list argument takes one position, shifting every later argument
    query.entityTypes.forEachIndexed { index, entityType ->
      executeQuery.bindString(index + 2, impl.database.EntityStaticAdapter.typeAdapter.encode(entityType))
    }
    // With two entity types at positions 2 and 3, the type filter lands at 4; with no entity types
    // it lands at 2, and the list binds nothing.
    executeQuery.bindLong(query.entityTypes.count() + 2, query.filterByType)
    query.coachingIds.forEachIndexed { index, coachingId ->
      executeQuery.bindString(query.entityTypes.count() + 3 + index, coachingId)
    }
    query.userIds.forEachIndexed { index, userId ->
      executeQuery.bindString(query.entityTypes.count() + query.coachingIds.count() + 3 + index,
          userId)
    }
    // Later positions are the three list sizes plus a fixed offset; with sizes 2, 1 and 3 the
    // users fill 6 to 8, the user filter is at 9 and the search string at 16 and 17.
    executeQuery.bindLong(query.entityTypes.count() + query.coachingIds.count() + query.userIds.count() +
        3, query.filterUsers)
    executeQuery.bindLong(query.entityTypes.count() + query.coachingIds.count() + query.userIds.count() +
        4, query.requireCompletedSessions)
    // The same completed-sessions flag fills two consecutive positions, and the search string
    // below does the same.
    executeQuery.bindLong(query.entityTypes.count() + query.coachingIds.count() + query.userIds.count() +
        5, query.requireCompletedSessions)
    executeQuery.bindLong(query.entityTypes.count() + query.coachingIds.count() + query.userIds.count() +
        6, query.unscheduledSession)
    executeQuery.bindLong(query.entityTypes.count() + query.coachingIds.count() + query.userIds.count() +
        7, query.scheduleRangeFilter)
    executeQuery.bindLong(query.entityTypes.count() + query.coachingIds.count() + query.userIds.count() +
        8, query.startDate)
    executeQuery.bindLong(query.entityTypes.count() + query.coachingIds.count() + query.userIds.count() +
        9, query.endDate)
    executeQuery.bindString(query.entityTypes.count() + query.coachingIds.count() + query.userIds.count() +
        10, query.searchString)
    executeQuery.bindString(query.entityTypes.count() + query.coachingIds.count() + query.userIds.count() +
        11, query.searchString)
  }
}
