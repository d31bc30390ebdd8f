/*
 * Holds one reviewer's evaluation of a user's entity for a given session and entity version, as
 * decoded from serialized data, with an optional score, final and draft evaluations.
 */
package com.caltavik.felix.datasource.dto.entity.form.evalparam

import com.caltavik.felix.beans.enity.form.EvalParamEvaluationVo
import kotlinx.serialization.Serializable

/**
 * The nullable fields default to null, so serialized input that omits them still decodes.
 */
@Serializable
data class EvalParamUserDto(
    val id: String,
    val userId: String,
    val entityId: String,
    val reviewerId: String,
    val sessionNo: Int,
    val entityVersion: Int,
    val type: String,
    val score: Int? = null,
    val maxScore: Int? = null,
    val reviewerEvaluationVo: EvalParamEvaluationVo? = null,
    val draftReviewerEvaluationVo: EvalParamEvaluationVo? = null,
    val refNode: StaticNode?=null,
)
