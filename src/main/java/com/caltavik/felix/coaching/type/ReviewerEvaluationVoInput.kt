package com.caltavik.felix.coaching.type

import com.apollographql.apollo3.api.Optional


/**
 * Every field has a default of Optional.Absent, so callers name only the fields they set.
 */
data class ReviewerEvaluationVoInput(
	val score: Optional<Int?> = Optional.Absent,
	val comment: Optional<String?> = Optional.Absent,
	val sendRemediation: Optional<Boolean?> = Optional.Absent,
	val id: Optional<String?> = Optional.Absent,
	val isNA: Optional<Boolean?> = Optional.Absent,
	val maxScore: Optional<Int?> = Optional.Absent,
	val evaluationVersion: Optional<Int?> = Optional.Absent,
	val remediations: Optional<List<RemediationInput?>?> = Optional.Absent
)
