/*
 * Binds a new relationship state and then the learner, reviewer and entity ids, in that order, to
 * the four parameters of a state-update statement.
 */
package com.caltavik.felix.database.database

import com.squareup.sqldelight.db.SqlPreparedStatement as SqlBinder
import com.caltavik.felix.beans.enums.RelationshipState

internal class ReviewerLearnerRelationshipUpdateAssociationStateBinder(private val state: RelationshipState?, private val learnerId: String, private val reviewerId: String, private val entityId: String, private val impl: ReviewerLearnerRelationshipQueriesImpl) : Function1<SqlBinder, Unit> {
  override fun invoke(execute: SqlBinder) {
      // A null state binds SQL NULL instead of calling the state adapter.
      execute.bindString(1, if (state != null)impl.database.ReviewerLearnerRelationshipAdapter.stateAdapter.encode(state)  else null)
    execute.bindString(2, learnerId)
    execute.bindString(3, reviewerId)
    execute.bindString(4, entityId)
  }
}
