package com.caltavik.felix.coaching.type

import m9.q0_2

/**
 * Every field has a default of q0_2.a_2, so callers name only the fields they set.
 */
data class ReviewerEvaluationVoInput(
	val score: q0_2<Int> = q0_2.a_2,
	val comment: q0_2<String> = q0_2.a_2,
	val sendRemediation: q0_2<Boolean> = q0_2.a_2,
	val id: q0_2<String> = q0_2.a_2,
	val isNA: q0_2<Boolean> = q0_2.a_2,
	val maxScore: q0_2<Int> = q0_2.a_2,
	val evaluationVersion: q0_2<Int> = q0_2.a_2,
	val remediations: q0_2<List<RemediationInput>?> = q0_2.a_2
)
