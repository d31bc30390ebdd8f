package com.caltavik.felix.database.database

import com.squareup.sqldelight.db.SqlPreparedStatement as SqlBinder

/**
 * A null session binds SQL NULL, and the ids fill positions 2 to 4.
 */
internal class ReviewerLearnerRelationshipUpdateCurrentSessionBinder(private val currentSession: Int?, private val learnerId: String, private val reviewerId: String, private val entityId: String) : Function1<SqlBinder, Unit> {
  override fun invoke(execute: SqlBinder) {
      execute.bindLong(1, currentSession?.toLong())
    execute.bindString(2, learnerId)
    execute.bindString(3, reviewerId)
    execute.bindString(4, entityId)
  }
}
