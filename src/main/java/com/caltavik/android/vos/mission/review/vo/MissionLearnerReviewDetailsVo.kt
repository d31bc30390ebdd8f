package com.caltavik.android.vos.mission.review.vo

import app.util.DateTimeUtils
import app.util.percent
import com.caltavik.android.database.entities.content.Media
import com.caltavik.android.database.entities.content.VoiceOverDataMap
import com.caltavik.android.database.enums.EntityType
import com.caltavik.android.parser.dwo.coaching.session.SessionState
import com.caltavik.android.parser.dwo.module.base.LearnerSettings
import com.caltavik.android.parser.dwo.module.base.PassingCutoff
import com.caltavik.felix.beans.enums.DueDateType
import java.util.Date

/**
 * A learner's submitted session of a mission with its review, as read from the session summary.
 * mediaId is the submission's media, whose child media go to vopMediaList; reviewerInfoList
 * holds the reviewers of the session. Dates and expiry are in epoch seconds.
 */
data class MissionLearnerReviewDetailsVo(
    val mp4Path: String?,
    val mp4PathList: List<String>?,
    val mediaId: String,
    val status: MissionLearnerReviewStatusVo?,
    val completedOn: Date?,
    val score: Int,
    val maxScore: Int,
    val learnerSettings: LearnerSettings?,
    val certificateAchieved: Boolean,
    val certificatePath: String?,
    val sessionNo: Int,
    val submittedOn: Date?,
    val dueDateType: DueDateType?,
    val dueDateValue: Long,
    val dueDateEnabled: Boolean,
    val voiceOverData: List<VoiceOverDataMap>?,
    val entityType: EntityType,
    val docUrl: String?,
    val sessionState: SessionState?,
    val passingCutoff: PassingCutoff?,
    val latestSession: Int,
    val certificateExpiry: Long
) {
    var vopMediaList: List<Media> = emptyList()
    var reviewerInfoList: List<MissionLearnerReviewerInfoVo> = emptyList()
    /** The state of the learner's latest session, which the review screen compares with this one's. */
    var sessionStateOfLatestSession: SessionState? = null

    var submissionTitle: String = ""
    var missionSummary: String = ""
    var certificateMessage: String = ""
    var cutOffMessage: String = ""
    var reviewsPendingCount: String = ""
    var declinedReviewerNameMessage: String? = null

    /** Null when the mission has no enabled cut-off; else whether the score reached it in percent. */
    val cutOffAchieved: Boolean?
        get() = passingCutoff?.takeIf { it.enabled }?.let {
            maxScore != 0 && getPercentageScore(score, maxScore) >= it.score
        }

    /** The deck the mission's admin uploaded for a voice-over (the activity's PPT, read as docUrl). */
    val adminPPTUrl: String? get() = docUrl

    val isLatestCompletedSession: Boolean get() = sessionNo == latestSession

    val canReAttempt: Boolean get() = learnerSettings?.canSelfReattempt ?: false

    /** The review's due date, when one is enabled and set. */
    val dueDate: String?
        get() = if (dueDateEnabled && dueDateValue > 0) DateTimeUtils.formatDateMedium(dueDateValue * 1000) else null

    fun canPerformReattempt(): Boolean = (learnerSettings?.canReattemptIfFailed ?: false) || canReAttempt
}

/**
 * The util percent of score in total, as a plain call that takes score first, then total.
 */
fun getPercentageScore(score: Int, total: Int): Double = percent(score.toDouble(), total.toDouble())
