/*
 * Converts the entity static fragment from the review query into EntityStatic database rows, and
 * handles missions only. The list entry point takes each review's fragment, skips any that are
 * missing, and passes the rest to populateMissionES. That function builds the reviewer settings
 * first and then fills the positional constructor. Name, description, type, published version,
 * thumbnail and reviewer settings come from the fragment. So do learner settings, transcription,
 * both due dates and the top-submission settings. The remaining fields get zero, false or
 * DEFAULT_NULL.
 */
package com.caltavik.felix.datasource.mappers.gql.entity

import com.caltavik.felix.DEFAULT_NULL
import com.caltavik.felix.basecoaching.ListReviewQuery
import com.caltavik.felix.basecoaching.fragment.EntityStaticGQL
import com.caltavik.felix.beans.AssignmentRule
import com.caltavik.felix.beans.Reviewer
import com.caltavik.felix.beans.ReviewerSettings
import com.caltavik.felix.beans.enums.DueDateType
import com.caltavik.felix.beans.enums.EntityType
import com.caltavik.felix.beans.enums.ExpiryAction
import com.caltavik.felix.beans.enums.TopSubmissionDisplayCriteria
import com.caltavik.felix.database.entity.EntityStatic

fun EntityStaticGQL.toDBO(): EntityStatic = populateMissionES(this)

private fun populateMissionES(mission: EntityStaticGQL): EntityStatic {
    with(mission) {
        // A fragment without onMission throws IllegalStateException, which ends the whole list
        // conversion.
        val onMission = this.onMission
            ?: throw IllegalStateException("Received null in Mission EntityStatic")
        // The reviewer settings are built before the constructor call because they are passed in
        // as a single object.
        val reviewerSettings = onMission.reviewerSettingsForMission()
        // The arguments are positional, so their order must match the EntityStatic constructor.
        // Both thumbnail slots receive the same 180x120 URL. canEditReview appears twice, once
        // inside reviewerSettings and once as its own field. The learner and reviewer due dates
        // each map type and action through their enums' from() lookups. Their value and enabled
        // flag are passed through as they are.
        return EntityStatic(
            this.moduleId,
            this.name,
            this.description,
            EntityType.from(this.type.rawValue),
            this.lastPublishedVersion,
            this.thumbnail?.processedUrl180x120.toString(),
            this.thumbnail?.processedUrl180x120.toString(),
            0,
            false,
            false,
            0,
            DEFAULT_NULL,
            DEFAULT_NULL,
            false,
            false,
            DEFAULT_NULL,
            DEFAULT_NULL,
            DEFAULT_NULL,
            DEFAULT_NULL,
            reviewerSettings,
            onMission.reviewerSettings.canEditReview,
            onMission.learnerSettings.canReattemptIfFailed,
            onMission.learnerSettings.canSelfReattempt,
            onMission.smartSettings.transcriptionEnabled,
            DEFAULT_NULL,
            DEFAULT_NULL,
            DEFAULT_NULL,
            DEFAULT_NULL,
            DEFAULT_NULL,
            DEFAULT_NULL,
            DEFAULT_NULL,
            DueDateType.from(onMission.learnerDueDate.type.rawValue),
            onMission.learnerDueDate.value,
            ExpiryAction.from(onMission.learnerDueDate.action.rawValue),
            onMission.learnerDueDate.enabled,
            DueDateType.from(onMission.reviewerDueDate.type.rawValue),
            onMission.reviewerDueDate.value,
            ExpiryAction.from(onMission.reviewerDueDate.action.rawValue),
            onMission.reviewerDueDate.enabled,
            onMission.topSubmissionSettings.enabled,
            TopSubmissionDisplayCriteria.from(
                onMission.topSubmissionSettings.displayCriteria.rawValue
            ),
            DEFAULT_NULL,
            DEFAULT_NULL,
            DEFAULT_NULL,
            DEFAULT_NULL,
            DEFAULT_NULL,
            DEFAULT_NULL,
            DEFAULT_NULL,
            DEFAULT_NULL,
            DEFAULT_NULL,
            false
        )
    }
}

/**
 * Builds ReviewerSettings from the mission's reviewer settings, copying the flags directly.
 * reviewerUploadDocumentCount is always 0.
 */
private fun EntityStaticGQL.OnMission.reviewerSettingsForMission(): ReviewerSettings {
    val reviewers = reviewerSettings.reviewers.map {
        // Each reviewer keeps only its assignment rule type. If a reviewer entry or its
        // assignmentRule is null, the !! throws a NullPointerException.
        Reviewer(
            assignmentRule = AssignmentRule(it?.assignmentRule!!.type)
        )
    }
    return ReviewerSettings(
        allowOverallFeedback = reviewerSettings.allowOverallFeedback,
        canEditReview = reviewerSettings.canEditReview,
        reviewers = reviewers,
        canAskForReattempt = reviewerSettings.canAskForReattempt,
        allowReviewDoc = reviewerSettings.allowReviewDoc,
        reviewerUploadDocumentCount = 0
    )
}

/**
 * Produces one EntityStatic per review that has a non-null module and fragment, and keeps their
 * input order.
 */
fun List<ListReviewQuery.Review?>.toEntityStaticDBO(): List<EntityStatic> {
    val list = ArrayList<EntityStatic>()
    list.addAll(this.mapNotNull {
        it?.module?.entityStaticGQL?.toDBO()
    })
    return list
}
