/*
 * Bundles the entity records, optional summaries and both users that make up one coaching session
 * entry for a reviewer and learner pair.
 */
package com.caltavik.felix.coaching.dashboard.response

import com.caltavik.felix.database.entity.EntityLearner
import com.caltavik.felix.database.entity.EntityStatic
import com.caltavik.felix.database.entity.EntityVersionData
import com.caltavik.felix.database.entity.ReviewerLearnerRelationship
import com.caltavik.felix.database.entity.summary.EntitySessionSummary
import com.caltavik.felix.database.entity.summary.EntitySummary
import com.caltavik.felix.database.entity.summary.ReviewerSessionSummary
import com.caltavik.felix.database.entity.summary.ReviewerSummary
import com.caltavik.felix.database.user.User

/**
 * Only entityStatic, entityVersionData, rlr, learner and reviewer are non-null; entityLearner and
 * every summary field may be null, so readers must handle their absence.
 */
data class CoachingSessionResponse(
    val entityLearner: EntityLearner?,
    val entityStatic: EntityStatic,
    val entityVersionData: EntityVersionData,
    val entitySummary: EntitySummary?,
    val entitySessionSummary: EntitySessionSummary?,
    val reviewerSessionSummary: ReviewerSessionSummary?,
    val lastReviewerSessionSummary: ReviewerSessionSummary?,
    val reviewerSummary: ReviewerSummary?,
    val rlr: ReviewerLearnerRelationship,
    val learner: User,
    val reviewer: User
)
