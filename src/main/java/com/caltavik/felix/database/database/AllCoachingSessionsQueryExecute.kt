/*
 * Binds the arguments of the paged all-coaching-sessions query to a prepared statement by
 * position, starting at 1. Up to the search string the order matches
 * AllCoachingSessionsCountQueryExecute; after it come eight copies of the sort field and finally
 * the page size and start. Entity types are encoded through the adapter reached via the queries
 * implementation, and every position after a list is shifted by the sizes of the lists that
 * precede it.
 */
package com.caltavik.felix.database.database

import com.squareup.sqldelight.db.SqlPreparedStatement

private class AllCoachingSessionsQueryExecute(
  private val query: FeedbackCoachingQueriesImpl.AllCoachingSessionsQuery<*>,
  private val impl: FeedbackCoachingQueriesImpl
) : Function1<SqlPreparedStatement, Unit> {
  public override operator fun invoke(executeQuery: SqlPreparedStatement) {
    executeQuery.bindString(1, query.reviewerId)
    // Each list argument takes one position, shifting every later argument
    query.entityTypes.forEachIndexed { index, entityType ->
      executeQuery.bindString(
          index + 2,
          impl.database.EntityStaticAdapter.typeAdapter.encode(entityType)
      )
    }
    executeQuery.bindLong(query.entityTypes.count() + 2, query.filterByType)
    query.coachingIds.forEachIndexed { index, coachingId ->
      executeQuery.bindString(query.entityTypes.count() + 3 + index, coachingId)
    }
    // With one entity type, no coaching ids and two user ids, the users take positions 4 and 5 (1
    // + 0 + 3 + index), and the user filter that follows lands at 6.
    query.userIds.forEachIndexed { index, userId ->
      executeQuery.bindString(
          query.entityTypes.count() + query.coachingIds.count() + 3 + index,
          userId
      )
    }
    executeQuery.bindLong(
        query.entityTypes.count() + query.coachingIds.count() + query.userIds.count() +
            3, query.filterUsers
    )
    executeQuery.bindLong(
        query.entityTypes.count() + query.coachingIds.count() + query.userIds.count() +
            4, query.requireCompletedSessions
    )
    // The completed-sessions flag is bound twice in a row here, just as the search string is bound
    // twice further down.
    executeQuery.bindLong(
        query.entityTypes.count() + query.coachingIds.count() + query.userIds.count() +
            5, query.requireCompletedSessions
    )
    executeQuery.bindLong(
        query.entityTypes.count() + query.coachingIds.count() + query.userIds.count() +
            6, query.unscheduledSession
    )
    executeQuery.bindLong(
        query.entityTypes.count() + query.coachingIds.count() + query.userIds.count() +
            7, query.scheduleRangeFilter
    )
    executeQuery.bindLong(
        query.entityTypes.count() + query.coachingIds.count() + query.userIds.count() +
            8, query.startDate
    )
    executeQuery.bindLong(
        query.entityTypes.count() + query.coachingIds.count() + query.userIds.count() +
            9, query.endDate
    )
    executeQuery.bindString(
        query.entityTypes.count() + query.coachingIds.count() + query.userIds.count() +
            10, query.searchString
    )
    executeQuery.bindString(
        query.entityTypes.count() + query.coachingIds.count() + query.userIds.count() +
            11, query.searchString
    )
    // The same sort field value fills eight consecutive positions, offsets 12 to 19 past the
    // summed list sizes; with sizes summing to 3 those are positions 15 to 22.
    executeQuery.bindString(
        query.entityTypes.count() + query.coachingIds.count() + query.userIds.count() +
            12, query.sortField
    )
    executeQuery.bindString(
        query.entityTypes.count() + query.coachingIds.count() + query.userIds.count() +
            13, query.sortField
    )
    executeQuery.bindString(
        query.entityTypes.count() + query.coachingIds.count() + query.userIds.count() +
            14, query.sortField
    )
    executeQuery.bindString(
        query.entityTypes.count() + query.coachingIds.count() + query.userIds.count() +
            15, query.sortField
    )
    executeQuery.bindString(
        query.entityTypes.count() + query.coachingIds.count() + query.userIds.count() +
            16, query.sortField
    )
    executeQuery.bindString(
        query.entityTypes.count() + query.coachingIds.count() + query.userIds.count() +
            17, query.sortField
    )
    executeQuery.bindString(
        query.entityTypes.count() + query.coachingIds.count() + query.userIds.count() +
            18, query.sortField
    )
    executeQuery.bindString(
        query.entityTypes.count() + query.coachingIds.count() + query.userIds.count() +
            19, query.sortField
    )
    // Page size and start are bound last, so the highest position bound is the summed list sizes
    // plus 21; with sizes summing to 3 they take positions 23 and 24.
    executeQuery.bindLong(
        query.entityTypes.count() + query.coachingIds.count() + query.userIds.count() +
            20, query.size
    )
    executeQuery.bindLong(
        query.entityTypes.count() + query.coachingIds.count() + query.userIds.count() +
            21, query.start
    )
  }
}
