/*
 * Learner record with optional contact fields and a multi-line, margin-trimmed toString.
 */
package com.caltavik.felix.beans.enity

data class ModuleLearners(
    val learnerId: String,
    val email: String?,
    val username : String?,
    val displayName : String?,
    val state: String
) {
    /**
     * Output is headed CoachingLearners, not ModuleLearners.
     */
    override fun toString(): String {
        return """
  |CoachingLearners [
  |  learnerId: $learnerId
  |  email: $email
  |  username: $username
  |  displayName: $displayName
  |  state: $state
  |]
  """.trimMargin()
    }
}
