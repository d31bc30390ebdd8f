/*
 * Decodes one JSON payload whose uppercase keys are mapped by SerialName onto separate lists of
 * learner, game, settings, gamification and media DTOs.
 */
package com.caltavik.felix.content.responses

import com.caltavik.felix.beans.network.dtos.MediaDto
import com.caltavik.felix.content.beans.dtos.entity.EntityDataDTO
import com.caltavik.felix.content.beans.dtos.entity.EntityGamificationDataDTO
import com.caltavik.felix.content.beans.dtos.entity.EntityLearnerDTO
import com.caltavik.felix.content.beans.dtos.entity.EntitySettingsDTO
import com.caltavik.felix.content.beans.dtos.entity.EntityStaticDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to an empty list, so kotlinx.serialization fills any absent key with an
 * empty list instead of failing; MEDIAS and ALL_MEDIA both decode to MediaDto lists but stay
 * separate.
 */
@Serializable
data class EntityDataResponse(
    @SerialName("ENTITY_LEARNER_V2") val entityLearners: List<EntityLearnerDTO> = listOf(),
    @SerialName("GAME_STATIC") val gameStatic: List<EntityStaticDto> = listOf(),
    @SerialName("GAME_DATA") val gameData: List<EntityDataDTO> = listOf(),
    @SerialName("GAME_SETTINGS") val gameSettings: List<EntitySettingsDTO> = listOf(),
    @SerialName("GAMIFICATION_ENTITY")
    val entityGamification: List<EntityGamificationDataDTO> = listOf(),
    @SerialName("MEDIAS") val medias: List<MediaDto> = listOf(),
    @SerialName("ALL_MEDIA") val allMedias: List<MediaDto> = listOf()
)
