/*
 * Binds a ClosedMissionSessionQuery in placeholder order: reviewer id, entity ids, entity filter
 * flag, user ids, users filter flag.
 */
package com.caltavik.felix.database.database

import com.squareup.sqldelight.db.SqlPreparedStatement

// Bind indices are 1-based and shift by the sizes of the preceding list arguments.
internal class ClosedMissionSessionQueryBinder(
    private val query: ReviewerDashboardQueriesImpl.ClosedMissionSessionQuery<*>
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
    // With 2 entity ids and 3 user ids, the reviewer goes to 1, entities to 2–3, filterEntity to
    // 4, users to 5–7 and filterUsers to 8.
    binder.bindLong(3 + query.entityIds.size + query.userIds.size, query.filterUsers)
  }
}
