/*
 * Holds an eval param id and a reviewer evaluation input; both fields are non-null and have no
 * defaults.
 */
package com.caltavik.felix.coaching.type

public data class EvalParamUpdateRequest(
  public val evalParamId: String,
  public val reviewerEvaluationVo: ReviewerEvaluationVoInput,
)
