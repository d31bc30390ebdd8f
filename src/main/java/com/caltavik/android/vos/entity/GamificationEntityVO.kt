package com.caltavik.android.vos.entity

import com.caltavik.android.database.enums.CompletionStatus
import com.caltavik.android.database.enums.EntityStatus
import com.caltavik.android.database.enums.EntityType
import com.caltavik.android.parser.dwo.module.Certificate
import data.model.BadgeObj

/**
 * A learner's result on one module (score, status, certificate, badges, reattempts), joined from
 * the gamification, learner, versioned-settings and static tables. Times are in seconds.
 * currentBadgeThumbnail is not stored: it is looked up from badges at currentBadgeIdx.
 */
data class GamificationEntityVO(
    val entityId: String?,
    val entityType: EntityType,
    val score: Int,
    val maxScore: Int,
    val status: EntityStatus,
    val completionStatus: CompletionStatus,
    val percentageCompletion: Double,
    val certificateRecieved: Boolean,
    val certificateUrl: String?,
    val certificateExpiringOn: Long?,
    val timeoutTime: Long?,
    val startedOn: Long?,
    val totalAttempts: Int?,
    val certificate: Certificate?,
    val settingCertificateScore: Int?,
    val settingContentScoring: Boolean,
    val settingRandomize: Boolean,
    val badges: List<BadgeObj>?,
    val currentBadgeIdx: Int,
    var currentBadgeThumbnail: String?,
    val refMedia: List<String>?,
    val isHallOfFame: Boolean,
    val reattemptVersion: Int?,
    val graceReattempts: Int?,
    val canReattempt: Boolean?,
    val numberOfAllowedReattempts: Int?
) {
    /** Whether the certificate's expiry date has passed; a certificate without one never expires. */
    val isCertificateExpired: Boolean
        get() = certificateExpiringOn.let { it != null && it > 0 && it * 1000 < System.currentTimeMillis() }

    /** The completion as a whole percentage, for progress bars and labels. */
    val completionPercentage: Int
        get() = percentageCompletion.toInt()

    /** Whether the learner may attempt again; an unknown value counts as no. */
    fun canReattempt(): Boolean = canReattempt == true

    /** Whether the learner passed [entity], the module this result belongs to. */
    @Suppress("UNUSED_PARAMETER")
    fun hasPassed(entity: EntityVo): Boolean = completionStatus == CompletionStatus.PASS
}
