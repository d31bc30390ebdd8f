/*
 * Holds one learner session row, keyed by learner, entity, reviewer and session number. The nested
 * Adapter carries a sqldelight ColumnAdapter that converts the nullable review state to and from a
 * String column, and toString prints each field on its own line.
 */
package com.caltavik.felix.database.entity

import com.caltavik.felix.beans.enums.ReviewerState
import com.squareup.sqldelight.ColumnAdapter

data class LearnerSession(
    val learnerId: String,
    val entityId: String,
    val reviewerId: String,
    val sessionNo: Int,
    val reviewState: ReviewerState?,
    val entityVersion: Int,
    val relativeSessionNo: Int?
) {
    class Adapter(
        val reviewStateAdapter: ColumnAdapter<ReviewerState, String>
    )

    override fun toString(): String = """
  |LearnerSession [
  |  learnerId: $learnerId
  |  entityId: $entityId
  |  reviewerId: $reviewerId
  |  sessionNo: $sessionNo
  |  reviewState: $reviewState
  |  entityVersion: $entityVersion
  |  relativeSessionNo: $relativeSessionNo
  |]
  """.trimMargin()
}
