package com.caltavik.felix.basecoaching.type

import m9.n0_2

class MissionAttemptOutcome {
  companion object {
    /**
     * Passes five descriptors to b, including OutcomeHasCertificate but not OutcomeHasProgress.
     */
    val type: n0_2 = n0_2.a_2("MissionAttemptOutcome").b(listOf(Outcome.type, OutcomeHasCertificate.type, OutcomeHasCompletion.type, OutcomeHasNumericalScore.type, OutcomeHasRefNode.type)).a()
  }
}
