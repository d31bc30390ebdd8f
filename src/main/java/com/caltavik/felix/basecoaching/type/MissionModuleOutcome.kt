package com.caltavik.felix.basecoaching.type

import m9.n0_2

class MissionModuleOutcome {
  companion object {
    /**
     * Passes six descriptors to b; adds progress, reviewers, score, omits certificate.
     */
    val type: n0_2 = n0_2.a_2("MissionModuleOutcome").b(listOf(Outcome.type, OutcomeHasCompletion.type, OutcomeHasNumericalScore.type, OutcomeHasProgress.type, OutcomeHasReviewers.type, OutcomeHasScore.type)).a()
  }
}
