/*
 * A kotlinx-serializable data class that carries one entity's settings, such as scoring,
 * certificate rules, wrong-attempt penalties, time limit and medals, between JSON and Kotlin.
 */
package com.caltavik.felix.content.beans.dtos.entity

import com.caltavik.felix.beans.Certificate
import com.caltavik.felix.beans.enity.CompletionCriteria
import com.caltavik.felix.beans.enity.PassingCutoff
import com.caltavik.felix.beans.enums.DisplayTopMissionsType
import com.caltavik.felix.beans.enums.WrongPenaltyType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The SerialName strings are the JSON keys, so "gameId" fills id, and renaming any of them breaks
 * existing payloads. Only id and version lack defaults, so they must be present when decoding. Any
 * other absent key takes its default: a missing "mtentityType" gives type 0, while an explicit
 * null gives null.
 */
@Serializable
data class EntitySettingsDTO constructor(
    @SerialName("gameId")
    val id: String,
    val version: Int,
    @SerialName("mtentityType")
    val type: Int? = 0,
    val medals: MedalsDto? = null,
    val autoRedo: Boolean = false,
    val contentScoring : Boolean? = false,
    val certificate: Certificate? = null,
    val randomize: Boolean = false,
    val timeLimit: Int = 0,
    @SerialName("wrongAttempPanelty")
    val wrongAttemptPenalty: Int? = 0,
    @SerialName("wrongAttempPenaltyType")
    val wrongAttemptPenaltyType : WrongPenaltyType? = WrongPenaltyType.NONE,
    val certificateCutoffBadgeIndex: Int? = -1,
    val certificateScore: Int = 0,
    val certificateExpiry: Long = 0,
    val certificateExpiryPeriod: RecertificationPeriod? = null,
    val displayTopMissions: DisplayTopMissionsType? = DisplayTopMissionsType.NONE,
    val passingScore: Int? = 0,
    val scoringCriteria: Int = 0,
    val completionCriteria: CompletionCriteria? = null,
    val passingCutOff : PassingCutoff? = null,
    val maxScore: Int? = null,
    val certificateCutOff: CertificateCutOff? = null,
    val pptUploadByAdmin: Boolean? = null,
    val playableId: String? = null,
    val playableType: String? = null // TODO: Can be enum
)
