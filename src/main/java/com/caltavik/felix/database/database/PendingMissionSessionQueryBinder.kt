/*
 * Binds a PendingMissionSessionQuery in the same order as the closed-mission binder, then adds the
 * review consideration states and their filter flag after filterUsers.
 */
package com.caltavik.felix.database.database

import com.squareup.sqldelight.db.SqlPreparedStatement

// Bind indices are 1-based and shift by the sizes of the preceding list arguments.
internal class PendingMissionSessionQueryBinder(
  private val query: ReviewerDashboardQueriesImpl.PendingMissionSessionQuery<*>
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(binder: SqlPreparedStatement) {
    binder.bindString(1, query.reviewerId)
    query.entityIds.forEachIndexed { index, element ->
      binder.bindString(index + 2, element)
    }
    binder.bindLong(2 + query.entityIds.size, query.filterEntity)
    query.userIds.forEachIndexed { index, element ->
      binder.bindString(index + 3 + query.entityIds.size, element)
    }
    binder.bindLong(3 + query.entityIds.size + query.userIds.size, query.filterUsers)
    query.reviewConsiderationStateList.forEachIndexed { index, element ->
      binder.bindString(index + 4 + query.entityIds.size + query.userIds.size, element)
    }
    // With 1 entity, 1 user and 2 states, the reviewer goes to 1, the entity to 2, filterEntity to
    // 3, the user to 4, filterUsers to 5, states to 6–7 and filterReviewConsiderationState to 8.
    binder.bindLong(4 + query.entityIds.size + query.userIds.size +
        query.reviewConsiderationStateList.size, query.filterReviewConsiderationState)
  }
}
