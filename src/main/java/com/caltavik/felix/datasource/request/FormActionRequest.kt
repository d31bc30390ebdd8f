/*
 * Holds a reviewer's form action for one learner, entity and session, and toDBO turns it into a
 * ReviewerFormSubmissionMeta for the database.
 */
package com.caltavik.felix.datasource.request

import com.caltavik.felix.beans.enums.MediaState
import com.caltavik.felix.beans.enums.MediaType
import com.caltavik.felix.beans.enums.ReviewerState
import com.caltavik.felix.database.submission.ReviewerFormSubmissionMeta

/**
 * isDirty defaults to true, so a request built without it is stored as dirty.
 */
data class FormActionRequest(
    val learnerId: String, val entityId: String,
    val sessionNo: Int, val reviewerId: String, val entityVersion: Int,
    val isDirty: Boolean? = true, val formAction: ReviewerState?, val isSubmissionDownloaded: Boolean?,
    val supportingDocUrl: String?, val supportingDocMediaState: MediaState?,
    val supportingDocMediaType: MediaType?,
    val offlineReviewedOn: Long?,
    val offlineScore: Int?,
    val offlineMaxScore: Int?,
) {
    internal fun toDBO(): ReviewerFormSubmissionMeta {
        // Arguments are passed by position, so their order must match the
        // ReviewerFormSubmissionMeta constructor; the null after offlineReviewedOn fills a slot
        // this request has no value for.
        return ReviewerFormSubmissionMeta(
            learnerId, entityId, sessionNo, reviewerId, entityVersion,
            isDirty, formAction, isSubmissionDownloaded, supportingDocUrl,
            supportingDocMediaState, supportingDocMediaType,
            offlineReviewedOn, null,
            offlineScore, offlineMaxScore)
    }
}
