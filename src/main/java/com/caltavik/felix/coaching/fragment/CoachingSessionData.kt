/*
 * Models one coaching session as nullable values, with nested wrappers each pairing a type-name
 * string with a non-null payload.
 */
package com.caltavik.felix.coaching.fragment

/**
 * Every one of the thirteen properties is nullable, so readers must handle each being absent.
 */
data class CoachingSessionData(
    val assignedOn: Int?,
    val completedSessionCount: Int?,
    val closedOn: Int?,
    val closingCriteriaSessionCount: Int?,
    val entityState: String?,
    val lastActivityOn: Int?,
    val overdueAmountDays: Int?,
    val reviewerIndex: Int?,
    val learnerMeta: LearnerMeta?,
    val reviewerMeta: ReviewerMeta?,
    val entityMeta: EntityMeta?,
    val currentSessionDetails: CurrentSessionDetails?,
    val lastCompletedSessionDetails: LastCompletedSessionDetails?
) {
    data class LearnerMeta(
        val __typename: String,
        val coachingUser: CoachingUser
    )

    data class ReviewerMeta(
        val __typename: String,
        val coachingUser: CoachingUser
    )

    data class EntityMeta(
        val __typename: String,
        val coachingEntityMeta: CoachingEntityMeta
    )

    /**
     * Current and last-completed details share a shape but are distinct types, so one cannot stand
     * in for the other.
     */
    data class CurrentSessionDetails(
        val __typename: String,
        val sessionDetails: SessionDetails
    )

    data class LastCompletedSessionDetails(
        val __typename: String,
        val sessionDetails: SessionDetails
    )
}
