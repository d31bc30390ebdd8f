/*
 * Plain value holder for one session's details, with one nested class for each object-typed field.
 * Each property matches a name in SessionDetailsSelections.__root, and the nullability follows the
 * schema types listed there.
 */
package com.caltavik.felix.coaching.fragment

/**
 * A coaching session's details as the SessionDetails fragment selects them; every field may be
 * absent.
 */
data class SessionDetails(
  val closedOn: Int?,
  val entityVersion: Int?,
  val reviewedAt: Int?,
  val scheduledBy: String?,
  val scheduledFrom: Int?,
  val scheduledUntil: Int?,
  val scheduledOn: Int?,
  val sessionMaxScore: Int?,
  val sessionNo: Int?,
  val sessionScore: Int?,
  val sessionState: String?,
  val agenda: String?,
  val certificateAchieved: Boolean?,
  val freeze: Boolean?,
  val learnerApproval: LearnerApproval?,
  val reviewDuration: Int?,
  val remediations: List<Remediation?>?,
  val reviewMeta: ReviewMeta?
) {
  data class LearnerApproval(
    val approved: Boolean?,
    val comment: String?,
    val timestamp: Int?
  )

  /**
   * One entry of remediations; both the list holding it and each entry may be null.
   */
  data class Remediation(
    val entityId: String?,
    val mtEntityType: Int?,
    val seriesId: String?
  )

  data class ReviewMeta(
    val entityId: String?,
    val learnerId: String?,
    val reviewerId: String?
  )
}
