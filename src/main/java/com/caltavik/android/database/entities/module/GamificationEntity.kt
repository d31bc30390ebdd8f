package com.caltavik.android.database.entities.module

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * The learner's progress, score and badges in one entity, a row of mt_entity_gamification keyed by
 * entity id. isDirty is kept apart from the constructor, as the DAO sets it after reading a row.
 */
@Entity(tableName = "mt_entity_gamification")
data class GamificationEntity(
    @PrimaryKey
    @ColumnInfo(name = "entityId")
    @SerializedName("gameId")
    val id: String,
    val version: Int,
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
    @ColumnInfo(name = "certificateReceived")
    val certificateRecieved: Boolean,
    val certificateUrl: String?,
    val certificateExpiringOn: Long?,
    val totalLifelines: Int,
    val totalUsedLifelines: Int,
    val active: Boolean,
    val startedOn: Long,
    val completedOn: Int,
    val lastActivityOn: Int,
    val percentageCompletion: Double,
    val timeoutTime: Long,
    val totalLearningObjects: Int,
    val maxScore: Int,
    val invitedOn: Int,
    val updatedTime: Int,
    val refMedia: List<String>?,
    val nextChallengeInfo: ChallengeInfo?,
    val allChallengeHistory: Map<String, ChallengeInfo>?,
    val dirtUpdateTimeStamp: Long,
    val completionStatus: String?
) {
    var isDirty: Boolean = false
}
