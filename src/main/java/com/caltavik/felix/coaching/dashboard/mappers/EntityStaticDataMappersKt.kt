/*
 * Converts a coaching entity metadata fragment into an EntityStatic record. toDBO delegates to
 * populateCoachingES, which copies the fragment's own fields and fills the remaining constructor
 * slots with fixed values. It calls reviewerSettingsForCoaching to rebuild the nested reviewer
 * settings and per-reviewer rules.
 */
package com.caltavik.felix.coaching.dashboard.mappers

import com.caltavik.felix.DEFAULT_NULL
import com.caltavik.felix.beans.AssignmentRule
import com.caltavik.felix.beans.CoachingFrequency
import com.caltavik.felix.beans.Reviewer
import com.caltavik.felix.beans.ReviewerSettings
import com.caltavik.felix.beans.enums.CoachingFrequencyUnitType
import com.caltavik.felix.beans.enums.CoachingSessionType
import com.caltavik.felix.beans.enums.EntityType
import com.caltavik.felix.coaching.fragment.CoachingEntityMeta
import com.caltavik.felix.database.entity.EntityStatic

/**
 * Returns null when the fragment has no reviewer settings. The unnamed false and 0 fill
 * constructor parameters by position, so their placement must follow the ReviewerSettings
 * parameter order.
 */
private fun reviewerSettingsForCoaching(meta: CoachingEntityMeta): ReviewerSettings? {
    return meta.reviewerSettings?.let {
        ReviewerSettings(
            allowOverallFeedback = it.allowOverallFeedback,
            canEditReview = it.canEditReview,
            captureLocationOfReview = it.captureLocationOfReview,
            reviewers = it.reviewers.map {
                // Every reviewer entry and its assignmentRule must be non-null, or this throws
                // NullPointerException. A missing coachingFrequency passes from the string "null"
                // (the toString of a null raw value) and sets the value to 0.
                val reviewer = it!!
                Reviewer(
                    assignmentRule = AssignmentRule(type = reviewer.assignmentRule!!.type),
                    coachingFrequency = CoachingFrequency(
                        unitType = CoachingFrequencyUnitType.from(reviewer.coachingFrequency?.unitType?.rawValue.toString()),
                        value = reviewer.coachingFrequency?.value ?: 0
                    )
                )
            },
            false,
            reviewerDurationMandatory = it.reviewerDurationMandatory,
            allowReviewDoc = it.allowReviewDoc,
            allowLearnerSelfReview = it.allowLearnerSelfReview,
            0,
        )
    }
}

/**
 * coachingSessionsType must match a CoachingSessionType constant name exactly, since valueOf
 * throws IllegalArgumentException otherwise. canReviewerEditReview repeats the rebuilt settings'
 * canEditReview and is null when there are no settings.
 */
private fun populateCoachingES(
    meta: com.caltavik.felix.coaching.fragment.CoachingEntityMeta,
): EntityStatic {
    val reviewerSettings = reviewerSettingsForCoaching(meta)
    // Unnamed arguments bind by position between the named ones, so adding or reordering
    // EntityStatic parameters changes which field each literal lands in. A null
    // currentEntityVersion becomes version 0, and a missing thumbnail gives a null URL.
    return EntityStatic(
        entityId = meta.id,
        name = meta.name,
        desc = meta.description,
        type = EntityType.from(meta.type),
        lastPublishedVersion = meta.currentEntityVersion ?: 0,
        thumbpUrl = meta.thumbnail?.`object`,
        null,
        0,
        false,
        false,
        0,
        DEFAULT_NULL,
        DEFAULT_NULL,
        false,
        false,
        coachingSessionsType = CoachingSessionType.valueOf(meta.coachingSessionsType),
        showCoachingFormToLearner = meta.showCoachingFormToLearner,
        showOverallScoreToLearner = meta.showOverallScoreToLearner,
        allowLearnerApprove = meta.allowLearnerApprove,
        reviewerSettings = reviewerSettings,
        canReviewerEditReview = reviewerSettings?.canEditReview,
        DEFAULT_NULL,
        DEFAULT_NULL,
        DEFAULT_NULL,
        DEFAULT_NULL,
        DEFAULT_NULL,
        DEFAULT_NULL,
        DEFAULT_NULL,
        DEFAULT_NULL,
        DEFAULT_NULL,
        DEFAULT_NULL,
        DEFAULT_NULL,
        DEFAULT_NULL,
        DEFAULT_NULL,
        DEFAULT_NULL,
        DEFAULT_NULL,
        DEFAULT_NULL,
        DEFAULT_NULL,
        DEFAULT_NULL,
        DEFAULT_NULL,
        DEFAULT_NULL,
        DEFAULT_NULL,
        DEFAULT_NULL,
        DEFAULT_NULL,
        DEFAULT_NULL,
        DEFAULT_NULL,
        DEFAULT_NULL,
        DEFAULT_NULL,
        DEFAULT_NULL,
        DEFAULT_NULL,
        allowLearnerScheduleSession = meta.allowLearnerScheduleSession
    )
}


fun com.caltavik.felix.coaching.fragment.CoachingEntityMeta.toDBO(): EntityStatic {
    return populateCoachingES(this)
}
