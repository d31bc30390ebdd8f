/*
 * Describes MissionAttemptOutcome, which implements Outcome along with the certificate,
 * completion, numerical-score and ref-node outcome interfaces.
 */
package com.caltavik.felix.basecoaching.type

import com.apollographql.apollo3.api.ObjectType


class MissionAttemptOutcome {
  companion object {
    val type: ObjectType = ObjectType.Builder("MissionAttemptOutcome").interfaces(listOf(Outcome.type, OutcomeHasCertificate.type, OutcomeHasCompletion.type, OutcomeHasNumericalScore.type, OutcomeHasRefNode.type)).build()
  }
}
