package com.caltavik.felix.beans.enity.form

import kotlinx.serialization.Serializable

/**
 * A reviewer's evaluation of one eval param, stored as JSON in the eval-param user rows (both the
 * submitted and the draft evaluation). Every field has a default, so an empty object decodes.
 */
@Serializable
data class EvalParamEvaluationVo(
    val id: String? = null,
    val type: String? = null,
    val score: Int? = null,
    val comment: String? = null,
    val remediations: List<Remediation>? = null,
    val isNA: Boolean? = null,
    val maxScore: Int? = null,
    val sendRemediation: Boolean = false,
    val evaluationVersion: Int = 0
)
