/*
 * Holds one flat, immutable record of play progress for a playable object: identity and version
 * counters, answer tallies, scoring, badge and certificate details, timestamps and several
 * free-text fields. As a data class, two instances are equal when every listed property matches,
 * and copy() produces a changed record because all properties are val. Only completionStatus,
 * certificateUrl, certificateExpiringOn, refMedia, nextChallengeInfo and allChallengeHistory may
 * be null.
 */
package com.caltavik.felix.database.entity

/**
 * Reordering these constructor parameters changes positional construction and the componentN
 * functions used by destructuring, so any caller relying on either must change with it.
 */
data class GamificationEntity(
    val entityId: String,
    val version: Long,
    val reattemptVersion: Long,
    val graceReattempts: Long,
    val playableObjectId: String,
    val playableObjectType: String,
    val totalCorrect: Long,
    val totalPartialCorrect: Long,
    val totalSkipped: Long,
    val totalWrong: Long,
    val totalAttempts: Long,
    val totalLearningObjects: Long,
    val totalLifelines: Long,
    val maxScore: Long,
    val status: String,
    val completionStatus: String?,
    val totalScore: Long,
    val percentageCompletion: Double,
    val currentBadgeIdx: Long,
    val currentBadgeAchievedOn: Long,
    val certificateReceived: Long,
    val certificateUrl: String?,
    val certificateExpiringOn: Long?,
    val totalUsedLifelines: Long,
    val active: Long,
    val startedAt: Long,
    val completedAt: Long,
    val lastActivityAt: Long,
    val invitedAt: Long,
    val updatedAt: Long,
    val timeoutTime: Long,
    val refMedia: String?,
    val nextChallengeInfo: String?,
    val allChallengeHistory: String?,
    val updateState: Long
) {
  /**
   * Builds a bracketed dump with one property per line. trimMargin strips each line up to and
   * including its leading pipe and drops the blank first and last lines. Null properties print as
   * the word null.
   */
  override fun toString(): String = """
  |GamificationEntity [
  |  entityId: $entityId
  |  version: $version
  |  reattemptVersion: $reattemptVersion
  |  graceReattempts: $graceReattempts
  |  playableObjectId: $playableObjectId
  |  playableObjectType: $playableObjectType
  |  totalCorrect: $totalCorrect
  |  totalPartialCorrect: $totalPartialCorrect
  |  totalSkipped: $totalSkipped
  |  totalWrong: $totalWrong
  |  totalAttempts: $totalAttempts
  |  totalLearningObjects: $totalLearningObjects
  |  totalLifelines: $totalLifelines
  |  maxScore: $maxScore
  |  status: $status
  |  completionStatus: $completionStatus
  |  totalScore: $totalScore
  |  percentageCompletion: $percentageCompletion
  |  currentBadgeIdx: $currentBadgeIdx
  |  currentBadgeAchievedOn: $currentBadgeAchievedOn
  |  certificateReceived: $certificateReceived
  |  certificateUrl: $certificateUrl
  |  certificateExpiringOn: $certificateExpiringOn
  |  totalUsedLifelines: $totalUsedLifelines
  |  active: $active
  |  startedAt: $startedAt
  |  completedAt: $completedAt
  |  lastActivityAt: $lastActivityAt
  |  invitedAt: $invitedAt
  |  updatedAt: $updatedAt
  |  timeoutTime: $timeoutTime
  |  refMedia: $refMedia
  |  nextChallengeInfo: $nextChallengeInfo
  |  allChallengeHistory: $allChallengeHistory
  |  updateState: $updateState
  |]
  """.trimMargin()
}
