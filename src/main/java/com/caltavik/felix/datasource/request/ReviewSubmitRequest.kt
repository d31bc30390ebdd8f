/*
 * Serializable review submission body: evaluations keyed by string, review documents, and the
 * reviewer's duration.
 */
package com.caltavik.felix.datasource.request

import com.caltavik.felix.beans.enity.form.EvalParamEvaluationVo
import kotlinx.serialization.Serializable

@Serializable
data class ReviewSubmitRequest(
val evalParams: Map<String, EvalParamEvaluationVo>,
val reviewDocs: List<ReviewDocs>,
val reviewerDuration: Long
)
