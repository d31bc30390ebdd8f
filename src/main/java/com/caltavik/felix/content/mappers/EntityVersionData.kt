/*
 * Three extension functions turn content responses into flat EntityVersionData rows and fill
 * missing settings with defaults: type 0, false, 0, NONE and -1 for the badge index. The first two
 * join per-entity game data with the gameSettings list on both id and version, so a settings entry
 * for another version of the same id never matches. The third maps settings entries alone, with no
 * join. None of them shares state; each builds and returns a new list, and all pass constructor
 * arguments by position, so their order must follow the EntityVersionData constructor.
 */
package com.caltavik.felix.content.mappers

import com.caltavik.felix.beans.enums.DisplayTopMissionsType
import com.caltavik.felix.beans.enums.EntityType
import com.caltavik.felix.beans.enums.PlayableObjectType
import com.caltavik.felix.beans.enums.UnitType
import com.caltavik.felix.beans.enums.WrongPenaltyType
import com.caltavik.felix.content.responses.EntitiesDataResponse
import com.caltavik.felix.content.responses.EntityDataResponse
import com.caltavik.felix.content.responses.ListEntitiesResponse
import com.caltavik.felix.database.entity.EntityVersionData

/**
 * Each gameData entry scans all of gameSettings, and only the first entry matching both id and
 * version is used, so duplicates after it are ignored. Output keeps gameData order and can be
 * shorter than it. For example, entries (A,1), (B,2) with settings for (A,1) and (B,1) give one
 * row, for A. Playable id and type are copied from gameData unchanged, and a null maxScore becomes
 * 0.
 */
fun EntityDataResponse.getEntityVersionData(): List<EntityVersionData> {
    val entityVersionDataList = mutableListOf<EntityVersionData>()
    gameData.forEach { gameData ->
        // Entries without settings for the same id and version are skipped
        gameSettings.firstOrNull { it.id == gameData.entityId && it.version == gameData.entityVersion }
            ?.let { entitySettingsDTO ->
                entityVersionDataList.add(
                    EntityVersionData(
                        gameData.entityId, gameData.entityVersion ,EntityType.from(entitySettingsDTO.type ?: 0),
                        entitySettingsDTO.contentScoring ?: false, entitySettingsDTO.certificate, entitySettingsDTO.randomize,
                        entitySettingsDTO.timeLimit, entitySettingsDTO.wrongAttemptPenalty ?: 0,
                        entitySettingsDTO.wrongAttemptPenaltyType ?: WrongPenaltyType.NONE,
                        entitySettingsDTO.certificateCutoffBadgeIndex ?: -1, entitySettingsDTO.certificateScore, entitySettingsDTO.certificateExpiry, entitySettingsDTO.autoRedo, entitySettingsDTO.scoringCriteria,
                        entitySettingsDTO.completionCriteria, entitySettingsDTO.passingCutOff, entitySettingsDTO.displayTopMissions ?: DisplayTopMissionsType.NONE, entitySettingsDTO.certificateExpiryPeriod?.value?: 0,
                        entitySettingsDTO.certificateExpiryPeriod?.unitType ?: UnitType.NONE,gameData.playableId, gameData.playableIdType, gameData.maxScore ?: 0, entitySettingsDTO.certificateCutOff?.score,
                        entitySettingsDTO.certificateCutOff?.enabled, entitySettingsDTO.pptUploadByAdmin
                    )
                )
            }
    }

    return entityVersionDataList
}

/**
 * Same first-match join on id and version as the EntityDataResponse version, but over
 * entityGamification. Here the playable type string goes through PlayableObjectType.from and its
 * value is stored, and maxScore is passed on without a default.
 */
fun ListEntitiesResponse.getEntityVersionData(): List<EntityVersionData> {
    val entityVersionDataList = mutableListOf<EntityVersionData>()
    entityGamification.forEach { entityGamificationData ->
        gameSettings.firstOrNull { it.id == entityGamificationData.id && it.version == entityGamificationData.version }
            ?.let { entitySettingsDTO ->
                entityVersionDataList.add(
                    EntityVersionData(
                        entityGamificationData.id, entityGamificationData.version ,EntityType.from(entitySettingsDTO.type ?: 0),
                        entitySettingsDTO.contentScoring ?: false, entitySettingsDTO.certificate, entitySettingsDTO.randomize,
                        entitySettingsDTO.timeLimit, entitySettingsDTO.wrongAttemptPenalty ?: 0,
                        entitySettingsDTO.wrongAttemptPenaltyType ?: WrongPenaltyType.NONE,
                        entitySettingsDTO.certificateCutoffBadgeIndex ?: -1, entitySettingsDTO.certificateScore, entitySettingsDTO.certificateExpiry, entitySettingsDTO.autoRedo, entitySettingsDTO.scoringCriteria,
                        entitySettingsDTO.completionCriteria, entitySettingsDTO.passingCutOff, entitySettingsDTO.displayTopMissions ?: DisplayTopMissionsType.NONE, entitySettingsDTO.certificateExpiryPeriod?.value?: 0,
                        entitySettingsDTO.certificateExpiryPeriod?.unitType ?: UnitType.NONE,entityGamificationData.playableObjectId, PlayableObjectType.from(entityGamificationData.playableObjectType).value, entityGamificationData.maxScore, entitySettingsDTO.certificateCutOff?.score,
                        entitySettingsDTO.certificateCutOff?.enabled, entitySettingsDTO.pptUploadByAdmin

                    )
                )
            }
    }
    return entityVersionDataList
}

/**
 * Every settings entry gives exactly one row, so the output size equals gameSettings. A missing
 * playableId becomes an empty string, and a missing playableType is passed to
 * PlayableObjectType.from as an empty string.
 */
fun EntitiesDataResponse.getEntityVersionData(): List<EntityVersionData> {
    return gameSettings.map {
        EntityVersionData(
            it.id, it.version, EntityType.from(it.type ?: 0),
            it.contentScoring ?: false, it.certificate, it.randomize,
            it.timeLimit, it.wrongAttemptPenalty ?: 0,
            it.wrongAttemptPenaltyType ?: WrongPenaltyType.NONE,
            it.certificateCutoffBadgeIndex ?: -1, it.certificateScore, it.certificateExpiry, it.autoRedo, it.scoringCriteria,
            it.completionCriteria, it.passingCutOff, it.displayTopMissions ?: DisplayTopMissionsType.NONE, it.certificateExpiryPeriod?.value?: 0,
            it.certificateExpiryPeriod?.unitType ?: UnitType.NONE,it.playableId ?: "", PlayableObjectType.from(it.playableType ?: "").value, it.maxScore ?: 0, it.certificateCutOff?.score,
            it.certificateCutOff?.enabled, it.pptUploadByAdmin
        )
    }
}
