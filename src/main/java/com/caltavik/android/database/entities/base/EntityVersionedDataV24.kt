/*
 * Gson fills this flat settings object straight from JSON, where @SerializedName maps the
 * payload's keys (gameId, version, mtentityType, wrongAttempPanelty) onto these fields and also
 * accepts passingScore as the key for passingCutOff. Nothing is kept between calls. certificate
 * and reviewerSettings are var, so a caller can replace them before the split.
 * toOlderVersionedData then copies the setting fields into one EntitySetting and the playable
 * fields into one EntityData, both under settingVersion, so the pair can become an
 * EntityVersionedData row.
 */
package com.caltavik.android.database.entities.base

import com.caltavik.android.parser.dwo.module.Certificate
import com.caltavik.android.parser.dwo.module.base.CompletionCriteria
import com.caltavik.android.parser.dwo.module.base.EntityData
import com.caltavik.android.parser.dwo.module.base.EntitySetting
import com.caltavik.android.parser.dwo.module.base.PassingCutoff
import com.caltavik.android.parser.dwo.module.base.ReviewerSettings
import data.model.BadgeObj
import com.google.gson.annotations.SerializedName

/**
 * An entity's game settings as GAME_SETTINGS_V2 sends them: one flat object that holds the data
 * part (playableId, maxScore) beside the settings. toOlderVersionedData splits it into the
 * setting and data of an [EntityVersionedData] row.
 */
data class EntityVersionedDataV24(
    @SerializedName("gameId")
    val id: String,
    @SerializedName("version")
    val settingVersion: Int,
    @SerializedName("mtentityType")
    val entityType: Int,
    val contentScoring: Boolean,
    val competetiveness: Int,
    var certificate: Certificate?,
    val socialLevel: Int,
    val randomize: Boolean,
    val timeLimit: Int,
    val badges: List<BadgeObj>?,
    @SerializedName("wrongAttempPanelty")
    val wrongAttemptPenalty: Int,
    @SerializedName("wrongAttempPenaltyType")
    val wrongAttemptPenaltyType: String?,
    val certificateCutoffBadgeIndex: Int,
    val certificateScore: Int,
    val certificateExpiry: Int,
    val displayTopMissions: String?,
    val pptUploadByAdmin: Boolean,
    val autoRedo: Boolean,
    val scoringCriteria: Int?,
    val completionCriteria: CompletionCriteria?,
    @SerializedName(value = "passingCutOff", alternate = ["passingScore"])
    val passingCutOff: PassingCutoff?,
    val refMediaIds: List<String>?,
    var reviewerSettings: ReviewerSettings?,
    val playableId: String?,
    val maxScore: Int?,
    val entityId: String? = null,
    val settingId: String? = null
) {
    /**
     * Both ids fall back to gameId: settingId for the setting and entityId for the data. A missing
     * playableId becomes an empty string and a missing maxScore becomes 0, so {gameId "g1",
     * version 3} gives EntityData("g1", 3, "", 0). The arguments are positional, so their order
     * must match the EntitySetting and EntityData constructors.
     */
    fun toOlderVersionedData() = EntityVersionedData(
        EntitySetting(
            settingId ?: id, settingVersion, entityType, contentScoring, competetiveness, certificate, socialLevel,
            randomize, timeLimit, badges, wrongAttemptPenalty, wrongAttemptPenaltyType, certificateCutoffBadgeIndex,
            certificateScore, certificateExpiry, displayTopMissions, pptUploadByAdmin, autoRedo, scoringCriteria,
            completionCriteria, passingCutOff, refMediaIds, reviewerSettings
        ),
        EntityData(entityId ?: id, settingVersion, playableId.orEmpty(), maxScore ?: 0)
    )
}
