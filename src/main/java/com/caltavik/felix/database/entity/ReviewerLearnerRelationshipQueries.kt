/*
 * Declares the write operations on reviewer–learner relationships; the interface extends
 * Transacter, so several writes can share a transaction. Batch updates set the relationship state
 * by sync time over a collection of entity types. Keyed updates target one row by learner,
 * reviewer and entity id, passed last and in that order.
 */
package com.caltavik.felix.database.entity

import com.caltavik.felix.beans.enums.EntityState
import com.caltavik.felix.beans.enums.EntityType
import com.caltavik.felix.beans.enums.RelationshipState
import com.squareup.sqldelight.Transacter

interface ReviewerLearnerRelationshipQueries : Transacter {
    /**
     * This and the next two batch updates also take a userId, which updateAssociationStateByTime
     * does not.
     */
    fun updateLearnerSessionAssociationStateByTime(
    state: RelationshipState?,
    syncTime: Long,
    entityTypes: Collection<EntityType>,
    userId: String
  ): Unit

    fun updateReviwerSessionAssociationStateByTime(
    state: RelationshipState?,
    syncTime: Long,
    entityTypes: Collection<EntityType>,
    userId: String
  ): Unit

    fun updateSelfReviewSessionAssociationStateByTime(
    state: RelationshipState?,
    syncTime: Long,
    entityTypes: Collection<EntityType>,
    userId: String
  ): Unit

    /**
     * Takes no userId, and its collection parameter is named entityType rather than entityTypes.
     */
    fun updateAssociationStateByTime(
    state: RelationshipState?,
    syncTime: Long,
    entityType: Collection<EntityType>
  ): Unit

    /**
     * state is nullable, matching the nullable state field of the row.
     */
    fun updateAssociationState(
    state: RelationshipState?,
    learnerId: String,
    reviewerId: String,
    entityId: String
  ): Unit

    fun updateCurrentSession(
        currentSession: Int?,
        learnerId: String,
        reviewerId: String,
        entityId: String
    )

    fun updateLastCompletedSession(
        lastCompletedSession: Int?,
        learnerId: String,
        reviewerId: String,
        entityId: String
    )

    /**
     * The arguments before learnerId are the new values; the last three ids select the row.
     */
    fun update(
    entityState: EntityState?,
    lastCompletedSession: Int?,
    closingCriteriaSessionCount: Int?,
    closedOn: Long?,
    currentSession: Int?,
    learnerId: String,
    reviewerId: String,
    entityId: String
  ): Unit

    /**
     * Takes a whole row, so syncTime and entityType must always be supplied because they are
     * non-null.
     */
    fun insert(reviewerLearnerRelationship: ReviewerLearnerRelationship)
}
