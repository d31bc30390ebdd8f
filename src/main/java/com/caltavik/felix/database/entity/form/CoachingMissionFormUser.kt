/*
 * Records one user's result on a form for a session: the entity version, the nullable score and
 * maximum score, and the reviewer id, written through FormQueries.insertFormUser.
 */
package com.caltavik.felix.database.entity.form

data class CoachingMissionFormUser(
    val id: String,
    val userId: String,
    val entityId: String,
    val entityVersion: Int,
    val sessionNumber: Int,
    val maxScore: Int?,
    val score: Int?,
    val reviewerId: String
) {
    override fun toString(): String = """
  |CoachingMissionFormUser [
  |  id: $id
  |  userId: $userId
  |  entityId: $entityId
  |  entityVersion: $entityVersion
  |  sessionNumber: $sessionNumber
  |  maxScore: $maxScore
  |  score: $score
  |  reviewerId: $reviewerId
  |]
  """.trimMargin()
}
