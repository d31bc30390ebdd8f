/*
 * Holds one reviewer session row for an entity. It has user and reviewer ids, entity version,
 * session number and a non-null reviewer state, and prints as multi-line text for logging.
 */
package com.caltavik.felix.database.entity.summary

import com.caltavik.felix.beans.enums.ReviewerState

data class LatestReviewerSessionSummary(
  val userId: String,
  val reviewerId: String,
  val entityId: String,
  val entityVersion: Int,
  val sessionNo: Int,
  val reviewerState: ReviewerState
) {
  override fun toString(): String = """
  |LatestReviewerSessionSummary [
  |  userId: $userId
  |  reviewerId: $reviewerId
  |  entityId: $entityId
  |  entityVersion: $entityVersion
  |  sessionNo: $sessionNo
  |  reviewerState: $reviewerState
  |]
  """.trimMargin()
}
