/*
 * Derives review state from a ScenarioData: declined and reviewed flags, certification and
 * completion cutoffs, and the current reviewer's coaching frequency. Each helper returns false or
 * null when the nested data it needs is missing.
 */
@file:JvmName("ScenarioDataKt")

package com.caltavik.felix.beans.enity.form

import com.caltavik.felix.beans.CoachingFrequency
import com.caltavik.felix.beans.enums.ReviewerState

fun ScenarioData.isDeclined(): Boolean {
    return reviewerLearnerSummary?.reviewerState == ReviewerState.DECLINED
}

fun ScenarioData.isOfflineReviewed(): Boolean {
    return reviewerFormSubmissionMeta?.let { offlineSubmissionMeta ->
        isOfflineReviewUnSynced(offlineSubmissionMeta.formAction, offlineSubmissionMeta.isDirty)
    } ?: false
}

fun ScenarioData.isReviewed(): Boolean {
    // Evaluates as (reviewed state ?: false) || isOfflineReviewed(), so a pending offline
    // submission counts even without a reviewer summary.
    return reviewerLearnerSummary?.reviewerState?.isReviewed() ?: false || isOfflineReviewed()
}

fun ScenarioData.certificationCutOff(): Int? {
    val certificate = entityActivityDetailsVo?.certificate
    return if (certificate != null && certificate.enabled == true)
        certificate.score
    else
        null
}

fun ScenarioData.completionCriteriaScore(): Int? {
    return entityActivityDetailsVo?.completionCriteria?.cutoffPercentage
}

fun ScenarioData.getCoachingFrequency(): CoachingFrequency? {
    // reviewerIndex is 1-based
    val index = reviewerLearnerSummary?.reviewerIndex ?: return null
    val reviewers = entityActivityDetailsVo?.reviewerSettings?.reviewers
    // With index 2 and two reviewers, reviewers[1] is read; index 0 or 3 returns null.
    if (reviewers != null && index > 0 && index - 1 < reviewers.size) {
        return reviewers[index - 1].coachingFrequency
    }
    return null
}
