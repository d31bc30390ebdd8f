/*
 * Holds one decoded payload as five lists of entity records, each read from its own fixed JSON
 * key, so a caller gets everything in a single typed object.
 */
package com.caltavik.felix.content.responses

import com.caltavik.felix.content.beans.dtos.entity.EntityGamificationDataDTO
import com.caltavik.felix.content.beans.dtos.entity.EntityLearnerDTO
import com.caltavik.felix.content.beans.dtos.entity.EntitySettingsDTO
import com.caltavik.felix.content.beans.dtos.entity.EntityStaticDto
import com.caltavik.felix.content.beans.dtos.entity.UserSeriesEntityDTO
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The SerialName values, not the property names, must match the incoming keys; each list defaults
 * to empty, so an absent key decodes without error.
 */
@Serializable
data class EntitiesDataResponse(
    @SerialName("ENTITY_LEARNER_V2")
    val entityLearners: List<EntityLearnerDTO> = emptyList(),
    @SerialName("GAME_STATIC_V2")
    val gameStatic: List<EntityStaticDto> = emptyList(),
    @SerialName("GAME_SETTINGS_V2")
    val gameSettings: List<EntitySettingsDTO> = emptyList(),
    @SerialName("GAMIFICATION_ENTITY")
    val entityGamification: List<EntityGamificationDataDTO> = emptyList(),
    @SerialName("USER_SERIES_ENTITY")
    val userSeriesEntityDTO: List<UserSeriesEntityDTO> = emptyList()
)
