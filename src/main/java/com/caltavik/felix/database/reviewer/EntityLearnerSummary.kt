/*
 * Holds one learner's status as plain values: a freeze flag, optional certificate availability and
 * URL, session and learner states, a submission time and an activity record id.
 */
package com.caltavik.felix.database.reviewer

import com.caltavik.felix.beans.enums.LearnerState
import com.caltavik.felix.beans.enums.SessionState

data class EntityLearnerSummary(
    val freeze: Boolean,
    val certificateAvailable: Boolean?,
    val certificateUrl: String?,
    val sessionState: SessionState?,
    val learnerState: LearnerState?,
    val submittedOn: Long?,
    val activityRecordId: String?
) {
    /**
     * trimMargin cuts each line up to its leading bar and drops the blank first and last lines, so
     * null fields print as null.
     */
    override fun toString(): String = """
  |EntityLearnerSummary [
  |  freeze: $freeze
  |  certificateAvailable: $certificateAvailable
  |  certificateUrl: $certificateUrl
  |  sessionState: $sessionState
  |  learnerState: $learnerState
  |  submittedOn: $submittedOn
  |  activityRecordId: $activityRecordId
  |]
  """.trimMargin()
}
