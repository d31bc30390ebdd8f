/*
 * Builds the FormData for a review form from the learner and reviewer, activity details and media,
 * summaries, submission meta and session numbers. The input pairs are unpacked by position, and
 * the section list is filtered so that an overall-feedback section stays only when the activity's
 * reviewer settings allow it.
 */
package com.caltavik.felix.datasource.mappers

import com.caltavik.felix.beans.enity.form.FormData
import com.caltavik.felix.beans.enity.form.FormSectionVO
import com.caltavik.felix.beans.enity.form.SectionType
import com.caltavik.felix.beans.user.User
import com.caltavik.felix.database.media.SupportedDocument
import com.caltavik.felix.database.reviewer.EntityActivityDetails
import com.caltavik.felix.database.reviewer.EntityLearnerSummary
import com.caltavik.felix.database.reviewer.ReviewerLearnerSummary
import com.caltavik.felix.database.submission.ReviewerFormSubmissionMeta

/**
 * submissionMedia and reviewDocs default to new empty lists, and lastSessionMidCoachingId defaults
 * to null, which is passed on as relativeSessionNo.
 */
fun mapDataToFormData(
    learnerAndReviewerPair: Pair<User?, User?>,
    activityMediaPair: Pair<EntityActivityDetails?, List<SupportedDocument>>,
    leanerReviewerSummaryPair:Pair<EntityLearnerSummary?, ReviewerLearnerSummary?>,
    submissionMedia: List<SupportedDocument> = ArrayList(),
    sections: List<FormSectionVO>, currentSession: Int,
    lastCompletedSession: Int,
    reviewDocs: List<SupportedDocument> = ArrayList(),
    meta: ReviewerFormSubmissionMeta?,
    lastSessionMidCoachingId: Int? = null
): FormData {
    val learner = learnerAndReviewerPair.first
    val reviewer = learnerAndReviewerPair.second
    val entityActivityDetails = activityMediaPair.first
    val entityLearnerSummary = leanerReviewerSummaryPair.first
    val reviewerLearnerSummary = leanerReviewerSummaryPair.second
    val mediaDoc = activityMediaPair.second
    // This is null when the activity details or their reviewer settings are missing, and the
    // filter below treats null the same as false.
    val allowOverallFeedback : Boolean? = entityActivityDetails?.reviewerSettings?.allowOverallFeedback
    val newSections = ArrayList<FormSectionVO>()
    sections.forEach { item ->
        if(!(item.sectionType == SectionType.OVERALL && allowOverallFeedback != true))
            newSections.add(item)
    }
    // lastCompletedSession is stored as entityVersion, and currentSession as sessionNumber.
    return FormData(
        learner = learner,
        reviewer = reviewer,
        entityLearnerSummary = entityLearnerSummary,
        entityActivityDetailsVo = entityActivityDetails,
        reviewerLearnerSummary = reviewerLearnerSummary,
        mediaList = mediaDoc,
        sections = newSections,
        entityVersion = lastCompletedSession,
        sessionNumber = currentSession,
        reviewDocs = reviewDocs,
        submissionMediaList = submissionMedia,
        reviewerFormSubmissionMeta = meta,
        relativeSessionNo = lastSessionMidCoachingId
    )
}
