/*
 * Carries one learner's review submission as an immutable value, with optional completion
 * criteria, coaching session type and score, and prints it as indented multi-line text.
 */
package com.caltavik.felix.database.reviewer

import com.caltavik.felix.beans.enity.CompletionCriteria
import com.caltavik.felix.beans.enums.CoachingSessionType

data class SubmitReview(
    val learnerId: String,
    val learnerName: String,
    val completionCriteria: CompletionCriteria?,
    val coachingSessionsType: CoachingSessionType?,
    val score: Int?,
    val maxScore: Int?
) {
    override fun toString(): String {
        // Absent nullable fields print as null, and score and maxScore print as given, with no
        // ratio worked out.
        return """
          |SubmitReview [
          |  learnerId: $learnerId
          |  learnerName: $learnerName
          |  completionCriteria: $completionCriteria
          |  coachingSessionsType: $coachingSessionsType
          |  score: $score
          |  maxScore: $maxScore
          |]
        """.trimMargin()
    }
}
