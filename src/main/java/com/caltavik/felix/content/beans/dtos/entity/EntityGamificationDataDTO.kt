/*
 * Holds one entity's gamification progress as decoded by kotlinx.serialization: attempt tallies,
 * score, badge, certificate, lifelines, timing, completion and challenge history. Properties
 * without defaults must appear in the input or decoding fails, while nullable ones fall back to
 * null when absent.
 */
package com.caltavik.felix.content.beans.dtos.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * With kotlinx.serialization Json, id can be read from either the "id" or the
 * "gamificationEntityId" key. refMedia is read from and written under "refMediaObjects", and it is
 * the only var, so it can be reassigned after decoding.
 */
@Serializable
data class EntityGamificationDataDTO(
    @JsonNames("id", "gamificationEntityId") val id: String,
    val version:Int,
    val reattemptVersion: Int,
    val graceReattempts: Int,
    val playableObjectId: String,
    val playableObjectType: String,
    val status: String,
    val totalCorrect: Int,
    val totalPartialCorrect: Int,
    val totalSkipped: Int,
    val totalWrong: Int,
    val totalAttempts: Int,
    val totalScore: Int,
    val currentBadgeIdx: Int,
    val currentBadgeAchievedOn: Int,
    val certificateRecieved: Boolean? = null,
    val certificateUrl: String ?= null,
    val certificateExpiringOn: Long ?= null,
    val totalLifelines: Int ?= null,
    val totalUsedLifelines: Int ?= null,
    val active: Boolean ?= null,
    val startedOn: Long,
    val completedOn: Int,
    val lastActivityOn: Int,
    val percentageCompletion: Double,
    val timeoutTime: Long ?= null,
    val totalLearningObjects: Int ?= null,
    val maxScore: Int,
    val invitedOn: Int,
    val updatedTime: Int ?= null,
    @SerialName("refMediaObjects")
    var refMedia: List<String>? = null,
    val nextChallengeInfo: ChallengeInfoDTO ?= null,
    val allChallengeHistory: Map<String, ChallengeInfoDTO>? = null,
    val completionStatus: String ?= null
)
