package com.caltavik.felix.database.submission

import com.caltavik.felix.beans.enums.MediaState
import com.caltavik.felix.beans.enums.MediaType
import com.caltavik.felix.beans.enums.ResultType
import com.caltavik.felix.beans.enums.ReviewerState

/**
 * A result row of the pendingSupportingDoc query, one value per selected column in select order.
 */
data class PendingSupportingDoc(
    val learnerId: String,
    val entityId: String,
    val sessionNo: Int,
    val reviewerId: String,
    val entityVersion: Int?,
    val isDirty: Boolean?,
    val formAction: ReviewerState?,
    val isSubmissionDownloaded: Boolean?,
    val supportingDocUrl: String?,
    val supportingDocMediaState: MediaState?,
    val supportingDocMediaType: MediaType?,
    val offlineReviewedOn: Long?,
    val resultType: ResultType?,
    val offlineScore: Int?,
    val offlineMaxScore: Int?
)
