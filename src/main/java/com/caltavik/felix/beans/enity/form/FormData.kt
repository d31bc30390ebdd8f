package com.caltavik.felix.beans.enity.form

import com.caltavik.felix.beans.user.User
import com.caltavik.felix.database.media.SupportedDocument
import com.caltavik.felix.database.reviewer.EntityActivityDetails
import com.caltavik.felix.database.reviewer.EntityLearnerSummary
import com.caltavik.felix.database.reviewer.ReviewerLearnerSummary
import com.caltavik.felix.database.submission.ReviewerFormSubmissionMeta

/**
 * State for rendering one review form. Learner, reviewer and summaries may be null, and the lists
 * default to empty, so only entityVersion and sessionNumber are always supplied.
 */
data class FormData(
        val learner: User?,
        val reviewer: User?,
        val entityActivityDetailsVo: EntityActivityDetails? = null,
        val entityLearnerSummary: EntityLearnerSummary? = null,
        val reviewerLearnerSummary: ReviewerLearnerSummary? = null,
        val mediaList: List<SupportedDocument> = ArrayList(),
        val sections: List<FormSectionVO> = listOf(),
        val entityVersion: Int,
        val sessionNumber: Int,
        val reviewDocs: List<SupportedDocument> = ArrayList(),
        val submissionMediaList: List<SupportedDocument> = ArrayList(),
        val reviewerFormSubmissionMeta: ReviewerFormSubmissionMeta? = null,
        val relativeSessionNo: Int? = null)
