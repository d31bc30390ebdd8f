/*
 * Carries one user's summary of an entity session (score, percentages, certificate, timestamps and
 * session state) as an immutable value with a multi-line toString. The nested Adapter supplies the
 * column adapter that maps SessionState to a String column for SQLDelight.
 */
package com.caltavik.felix.database.entity.summary

import com.caltavik.felix.beans.enums.SessionState
import com.squareup.sqldelight.ColumnAdapter

data class EntitySessionSummary(
    val entityId: String?,
    val userId: String?,
    val sessionNo: Int,
    val certificateAvailable: Boolean?,
    val certificateUrl: String?,
    val deleted: Boolean,
    val entityVersion: Int?,
    val freeze: Boolean,
    val score: Int?,
    val maxScore: Int?,
    val percentage: Float,
    val completionPercentage: Float,
    val completedOn: Long?,
    val submittedOn: Long?,
    val refUserNodeId: String?,
    val refUserNodeType: String?,
    val sessionState: SessionState?,
    val topSubmissionState: String?
){
    /**
     * Replaces the single-line data class toString; trimMargin removes indentation up to each '|'.
     */
    override fun toString(): String = """
  |EntitySessionSummary [
  |  entityId: $entityId
  |  userId: $userId
  |  sessionNo: $sessionNo
  |  certificateAvailable: $certificateAvailable
  |  certificateUrl: $certificateUrl
  |  deleted: $deleted
  |  entityVersion: $entityVersion
  |  freeze: $freeze
  |  score: $score
  |  maxScore: $maxScore
  |  percentage: $percentage
  |  completionPercentage: $completionPercentage
  |  completedOn: $completedOn
  |  submittedOn: $submittedOn
  |  refUserNodeId: $refUserNodeId
  |  refUserNodeType: $refUserNodeType
  |  sessionState: $sessionState
  |  topSubmissionState: $topSubmissionState
  |]
  """.trimMargin()

    /**
     * SQLDelight queries take this holder; its ColumnAdapter encodes sessionState to a String on
     * write and decodes it back on read.
     */
    class Adapter(val sessionStateAdapter: ColumnAdapter<SessionState, String>)
}
