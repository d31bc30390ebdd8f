/*
 * Flat record of a user's evaluation parameter, holding score against maxScore for one session and
 * entity version, with an optional reviewer evaluation, draft evaluation and static node
 * reference.
 */
package com.caltavik.android.database.entities.coaching.nodes.evalparam

import com.caltavik.android.parser.dwo.coaching.StaticNode
import com.caltavik.android.parser.dwo.coaching.session.ReviewerEvaluationVo

data class CoachingMissionEvalParamUser (
    val id: String,
    val userId: String,
    val entityId: String,
    val reviewerId: String,
    val sessionNo: Int,
    val entityVersion: Int,
    val type: String,
    val score: Int,
    val maxScore: Int,
    val reviewerEvaluationVo: ReviewerEvaluationVo?,
    val draftReviewerEvaluationVo: ReviewerEvaluationVo?,
    val refNode: StaticNode?
)
