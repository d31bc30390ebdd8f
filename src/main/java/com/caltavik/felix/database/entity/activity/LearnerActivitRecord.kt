/*
 * An immutable record of one learner's activity in a numbered session, which
 * NodeActivityQueries.insertLearnerActivityUser takes for writing.
 */
package com.caltavik.felix.database.entity.activity

data class LearnerActivitRecord(
    val id: String,
    val userId: String,
    val entityId: String,
    val entityVersion: Int?,
    val sessionNo: Int,
    val duration: Int?,
    val draftOrder: Int?,
    val staticType: String?,
    val staticId: String?
) {
    /**
     * trimMargin strips each line up to and including its leading '|' and drops the blank first
     * and last lines, so the text starts at 'LearnerActivitRecord ['.
     */
    override fun toString(): String = """
  |LearnerActivitRecord [
  |  id: $id
  |  userId: $userId
  |  entityId: $entityId
  |  entityVersion: $entityVersion
  |  sessionNo: $sessionNo
  |  duration: $duration
  |  draftOrder: $draftOrder
  |  staticType: $staticType
  |  staticId: $staticId
  |]
  """.trimMargin()
}
