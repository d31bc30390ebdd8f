/*
 * Immutable data model of a coaching entity, holding its identity, the playable object it wraps,
 * version numbers, completion rules, reviewer settings and certificate expiry as nested data
 * classes with no logic of their own.
 */
package com.caltavik.felix.coaching.fragment

import com.caltavik.felix.coaching.type.CoachingFrequencyUnitType
import com.caltavik.felix.coaching.type.PlayableObjectType
import com.caltavik.felix.coaching.type.ReviewVisibility
import com.caltavik.felix.coaching.type.TimePeriodUnitType

/**
 * Only the identity, session flags, type, playable object reference and latestEntityVersion are
 * required; the other versions and settings may be null.
 */
data class CoachingEntityMeta (
    val id: String,
    val name: String,
    val allowLearnerScheduleSession: Boolean,
    val coachingSessionsType: String,
    val seriesIds: List<String>?,
    val type: Int,
    val playableObjectId: String,
    val playableObjectType: PlayableObjectType,
    val completionCriteria: CompletionCriteria?,
    val latestEntityVersion: Int,
    val lastPublishedVersion: Int?,
    val currentEntityVersion: Int?,
    val description: String?,
    val thumbnail: Thumbnail?,
    val showCoachingFormToLearner: Boolean?,
    val showOverallScoreToLearner: Boolean?,
    val allowLearnerApprove: Boolean?,
    val reviewerSettings: ReviewerSettings?,
    val coachingCertificateExpiry: CoachingCertificateExpiry?
    ) {
    /**
     * All three cutoffs are nullable, so any combination of them may be set.
     */
    data class CompletionCriteria (
        val cutoffScore: Int?,
        val cutoffPercentage: Int?,
        val numofSessions: Int?
    )

    /**
     * The field is backtick-quoted because object is a Kotlin keyword.
     */
    data class Thumbnail (
        val `object`: String?
    )

    /**
     * The reviewers list itself is never null, but its entries may be.
     */
    data class ReviewerSettings (
        val reviewers: List<Reviewer?>,
        val captureLocationOfReview: Boolean,
        val reviewerDurationMandatory: Boolean,
        val canEditReview: Boolean,
        val allowOverallFeedback: Boolean,
        val enablePersonalNotes: Boolean,
        val allowReviewDoc: Boolean?,
        val reviewerUploadDocumentCount: Int,
        val allowLearnerSelfReview: Boolean
    )

    data class Reviewer (
        val assignmentRule: AssignmentRule,
        val reviewVisibility: ReviewVisibility?,
        val coachingFrequency: CoachingFrequency?
    )

    data class AssignmentRule (
        val type: Int
    )

    data class CoachingFrequency (
        val unitType: CoachingFrequencyUnitType?,
        val value: Int?
    )

    /**
     * The expiry is required, although its value and unit may both be null.
     */
    data class CoachingCertificateExpiry (
        val expiry: Expiry
    )

    data class Expiry (
        val value: Int?,
        val unitType: TimePeriodUnitType?
    )
}
