/*
 * Holds one user's result for a form section within an entity version and session, with nullable
 * score and maxScore and the reviewer id; type is text here, unlike FormSection's Int type.
 */
package com.caltavik.felix.database.entity.form.section

data class FormSectionUser(
    val id: String,
    val userId: String,
    val type: String,
    val entityId: String,
    val entityVersion: Int,
    val sessionNo: Int,
    val score: Int?,
    val maxScore: Int?,
    val reviewerId: String
) {
    override fun toString(): String = """
  |FormSectionUser [
  |  id: $id
  |  userId: $userId
  |  type: $type
  |  entityId: $entityId
  |  entityVersion: $entityVersion
  |  sessionNo: $sessionNo
  |  score: $score
  |  maxScore: $maxScore
  |  reviewerId: $reviewerId
  |]
  """.trimMargin()
}
