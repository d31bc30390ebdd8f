/*
 * Binds a current session number and then the learner, reviewer and entity ids to a four-parameter
 * statement.
 */
package com.caltavik.felix.database.database

import com.squareup.sqldelight.db.SqlPreparedStatement

internal class ReviewerLearnerRelationshipUpdateCurrentSessionBinder(private val currentSession: Int?, private val learnerId: String, private val reviewerId: String, private val entityId: String) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(statement: SqlPreparedStatement) {
      // A null session binds SQL NULL; otherwise the Int is widened to Long.
      statement.bindLong(1, currentSession?.toLong())
    statement.bindString(2, learnerId)
    statement.bindString(3, reviewerId)
    statement.bindString(4, entityId)
  }
}
