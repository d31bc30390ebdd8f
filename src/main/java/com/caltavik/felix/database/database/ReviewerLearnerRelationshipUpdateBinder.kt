/*
 * Binds the entity state, two session counters, a close time and the current session, followed by
 * the learner, reviewer and entity ids, to an eight-parameter update statement.
 */
package com.caltavik.felix.database.database

import com.squareup.sqldelight.db.SqlPreparedStatement as SqlBinder
import com.caltavik.felix.beans.enums.EntityState

internal class ReviewerLearnerRelationshipUpdateBinder(private val entityState: EntityState?, private val lastCompletedSession: Int?, private val closingCriteriaSessionCount: Int?, private val closedOn: Long?, private val currentSession: Int?, private val learnerId: String, private val reviewerId: String, private val entityId: String, private val impl: ReviewerLearnerRelationshipQueriesImpl) : Function1<SqlBinder, Unit> {
  override fun invoke(execute: SqlBinder) {
      // Nullable values bind as SQL NULL, and entityState is encoded by its adapter only when it
      // is present.
      execute.bindString(1, if (entityState != null)impl.database.ReviewerLearnerRelationshipAdapter.entityStateAdapter.encode(entityState)  else null)
    execute.bindLong(2, lastCompletedSession?.toLong())
    execute.bindLong(3, closingCriteriaSessionCount?.toLong())
    execute.bindLong(4, closedOn)
    execute.bindLong(5, currentSession?.toLong())
    // The three ids follow the five values at positions 6 to 8, so adding or removing a value
    // shifts them.
    execute.bindString(6, learnerId)
    execute.bindString(7, reviewerId)
    execute.bindString(8, entityId)
  }
}
