/*
 * Bundles the inputs a review scenario works from: activity details, learner and reviewer
 * summaries, offline submission meta, media and both users; the ScenarioData extensions read these
 * nullable parts to derive review state.
 */
package com.caltavik.felix.beans.enity.form

import com.caltavik.felix.beans.user.User
import com.caltavik.felix.database.media.SupportedDocument
import com.caltavik.felix.database.reviewer.EntityActivityDetails
import com.caltavik.felix.database.reviewer.EntityLearnerSummary
import com.caltavik.felix.database.reviewer.ReviewerLearnerSummary
import com.caltavik.felix.database.submission.ReviewerFormSubmissionMeta

data class ScenarioData(
    val entityActivityDetailsVo: EntityActivityDetails? = null,
    val entityLearnerSummary: EntityLearnerSummary? = null,
    val reviewerLearnerSummary: ReviewerLearnerSummary? = null,
    val mediaList: MutableList<SupportedDocument> = mutableListOf(),
    val reviewerFormSubmissionMeta: ReviewerFormSubmissionMeta? = null,
    val learner: User?,
    val reviewer: User?
)
