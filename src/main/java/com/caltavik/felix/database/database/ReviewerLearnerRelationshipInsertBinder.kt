/*
 * Binds every field of a ReviewerLearnerRelationship to parameters 1 through 17 of a prepared
 * insert statement, in the fixed order its placeholders expect. Enum fields are encoded by the
 * adapters reached through impl.database. Nullable numbers pass through Int before being bound as
 * Long. The instance is invoked as the statement's binder.
 */
package com.caltavik.felix.database.database

import com.squareup.sqldelight.db.SqlPreparedStatement as SqlBinder
import com.caltavik.felix.beans.enums.EntityState
import com.caltavik.felix.beans.enums.RelationshipState
import com.caltavik.felix.beans.enums.ReviewType
import com.caltavik.felix.database.entity.ReviewerLearnerRelationship

internal class ReviewerLearnerRelationshipInsertBinder(private val relationship: ReviewerLearnerRelationship, private val impl: ReviewerLearnerRelationshipQueriesImpl) : Function1<SqlBinder, Unit> {
  override fun invoke(execute: SqlBinder) {
      execute.bindString(1, relationship.learnerId)
    execute.bindString(2, relationship.reviewerId)
    execute.bindString(3, relationship.entityId)
    // entityType has no null branch, so it is always encoded through its adapter.
    execute.bindLong(4, relationship.reviewerIndex.toLong())
    val stateRaw : RelationshipState? = relationship.state
    // A null state is bound as SQL NULL and skips the adapter; entityState and reviewType use the
    // same null branch.
    execute.bindString(5, if (stateRaw != null)impl.database.ReviewerLearnerRelationshipAdapter.stateAdapter.encode(stateRaw)  else null)
    val entityState : EntityState? = relationship.entityState
    execute.bindString(6, if (entityState != null)impl.database.ReviewerLearnerRelationshipAdapter.entityStateAdapter.encode(entityState)  else null)
    execute.bindLong(7, relationship.closedOn)
    val lastCompletedSession : Number? = relationship.lastCompletedSession
    // The value passes through toInt before toLong, so a fractional Number is truncated, for
    // example 3.7 binds as 3, while a null stays null.
    execute.bindLong(8, lastCompletedSession?.toInt()?.toLong())
    val currentSession : Number? = relationship.currentSession
    execute.bindLong(9, currentSession?.toInt()?.toLong())
    execute.bindLong(10, relationship.assignedOn)
    val entityVersion : Number? = relationship.entityVersion
    execute.bindLong(11, entityVersion?.toInt()?.toLong())
    val closingCriteriaSessionCount : Number? = relationship.closingCriteriaSessionCount
    execute.bindLong(12, closingCriteriaSessionCount?.toInt()?.toLong())
    execute.bindLong(13, relationship.removedOn)
    execute.bindLong(14, relationship.syncTime)
    execute.bindString(15, impl.database.ReviewerLearnerRelationshipAdapter.entityTypeAdapter.encode(relationship.entityType)
        )
    val reviewType : ReviewType? = relationship.reviewType
    execute.bindString(16, if (reviewType != null)impl.database.ReviewerLearnerRelationshipAdapter.reviewTypeAdapter.encode(reviewType)  else null)
    execute.bindLong(17, relationship.lastActivityOn)
  }
}
