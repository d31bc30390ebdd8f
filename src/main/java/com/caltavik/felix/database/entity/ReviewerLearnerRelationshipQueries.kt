package com.caltavik.felix.database.entity

import com.caltavik.felix.beans.enums.EntityState
import com.caltavik.felix.beans.enums.EntityType
import com.caltavik.felix.beans.enums.RelationshipState
import com.squareup.sqldelight.Transacter

/**
 * Extends Transacter, so the updates below can be grouped into one transaction.
 */
interface ReviewerLearnerRelationshipQueries : Transacter {
    fun updateLearnerSessionAssociationStateByTime(
        state: RelationshipState,
        time: Long,
        entityTypes: Collection<EntityType>,
        learnerId: String
    )

    fun updateReviwerSessionAssociationStateByTime(
        state: RelationshipState,
        time: Long,
        entityTypes: Collection<EntityType>,
        reviewerId: String
    )

    fun updateSelfReviewSessionAssociationStateByTime(
        state: RelationshipState,
        time: Long,
        entityTypes: Collection<EntityType>,
        learnerId: String
    )

    /**
     * Unlike the three variants above, this takes no learner or reviewer id, so it is not limited
     * to one person.
     */
    fun updateAssociationStateByTime(
        state: RelationshipState,
        time: Long,
        entityTypes: Collection<EntityType>
    )

    /**
     * A row is addressed by the learnerId, reviewerId and entityId together.
     */
    fun updateAssociationState(
        state: RelationshipState,
        learnerId: String,
        reviewerId: String,
        entityId: String
    )

    /**
     * Passing null is accepted and stores no session.
     */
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
     * entityState must be non-null here, although the column itself allows null.
     */
    fun update(
        entityState: EntityState,
        lastCompletedSession: Int?,
        currentSession: Int?,
        closedOn: Long?,
        entityVersion: Int?,
        learnerId: String,
        reviewerId: String,
        entityId: String
    )

    fun insert(reviewerLearnerRelationship: ReviewerLearnerRelationship)
}
