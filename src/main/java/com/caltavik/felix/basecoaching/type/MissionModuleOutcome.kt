/*
 * Describes MissionModuleOutcome, which implements Outcome along with the completion,
 * numerical-score, progress, reviewers and score outcome interfaces.
 */
package com.caltavik.felix.basecoaching.type

import com.apollographql.apollo3.api.ObjectType


class MissionModuleOutcome {
  companion object {
    val type: ObjectType = ObjectType.Builder("MissionModuleOutcome").interfaces(listOf(Outcome.type, OutcomeHasCompletion.type, OutcomeHasNumericalScore.type, OutcomeHasProgress.type, OutcomeHasReviewers.type, OutcomeHasScore.type)).build()
  }
}
