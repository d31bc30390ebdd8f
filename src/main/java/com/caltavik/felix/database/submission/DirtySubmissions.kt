package com.caltavik.felix.database.submission

import com.caltavik.felix.beans.enums.EntityType
import com.caltavik.felix.beans.enums.MediaState
import com.caltavik.felix.beans.enums.ResultType
import com.caltavik.felix.beans.enums.ReviewerState

/**
 * A result row of the dirtySubmissions query, one value per selected column in select order.
 */
data class DirtySubmissions(
    val learnerId: String,
    val entityId: String,
    val sessionNo: Int,
    val reviewerId: String,
    val isDirty: Boolean?,
    val formAction: ReviewerState?,
    val isSubmissionDownloaded: Boolean?,
    val supportingDocUrl: String?,
    val supportingDocMediaState: MediaState?,
    val offlineReviewedOn: Long?,
    val resultType: ResultType?,
    val type: EntityType,
    val entityVersion: Int
)
