/*
 * Holds one reviewer, learner and entity row with an optional session number and consideration
 * state.
 */
package com.caltavik.felix.database.entity

data class ReviewerLearnerState(
    val reviewerId: String,
    val learnerId: String,
    val entityId: String,
    val sessionNo: Int?,
    val reviewConsiderationState: String?
) {
    override fun toString(): String {
        // trimMargin strips each line up to its leading bar, so toString prints one field per
        // line.
        return """
  |ReviewerLearnerState [
  |  reviewerId: $reviewerId
  |  learnerId: $learnerId
  |  entityId: $entityId
  |  sessionNo: $sessionNo
  |  reviewConsiderationState: $reviewConsiderationState
  |]
  """.trimMargin()
    }
}
