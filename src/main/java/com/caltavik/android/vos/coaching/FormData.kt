package com.caltavik.android.vos.coaching

import app.util.FormDataUtils
import com.caltavik.android.database.entities.coaching.activities.TargetRangeValue
import com.caltavik.android.database.enums.EntityState
import com.caltavik.android.database.enums.EntityType
import com.caltavik.android.parser.dwo.coaching.Remediation
import com.caltavik.android.parser.dwo.coaching.session.LearnerApproval
import com.caltavik.android.parser.dwo.coaching.session.ReviewerState
import com.caltavik.android.parser.dwo.coaching.session.SessionState
import com.caltavik.android.parser.dwo.module.base.CoachingSessionType
import com.caltavik.android.parser.dwo.module.base.CompletionCriteria
import com.caltavik.android.parser.dwo.module.base.ReviewerSettings
import com.caltavik.android.vos.coaching.networkobjects.ReviewDocs
import com.caltavik.android.vos.coaching.session.MinSessionVo
import java.util.Date

/**
 * The coaching form as the form screens show it, mapped from the library's FormData by
 * toCoachingFormData: the learner, the session and its sections with their items.
 */
data class FormData(
    val id: String,
    val formSections: List<SectionVo>,
    val learnerName: String,
    val learnerUserName: String?,
    val learnerEmail: String?,
    val learnerInitials: String,
    val learnerPic: String,
    val learnerId: String,
    val sessionNumber: Int,
    val formState: ReviewerState?,
    val reviewerName: String,
    val scheduledOn: Date?,
    val reviewedOn: Date?,
    val reviewerSettings: ReviewerSettings?,
    val remediations: List<Remediation>?,
    val targetScore: Int?,
    val passingCutOff: Int?,
    val durationInMin: Int?,
    val reviewerId: String,
    val entityId: String?,
    val entityVersion: Int?,
    val entityDescription: String?,
    val totalScore: Int,
    val maxScore: Int,
    val isEvalType: Boolean?,
    val completionCriteria: CompletionCriteria?,
    val learnerApproval: LearnerApproval?,
    val freeze: Boolean?,
    val canEdit: Boolean,
    val completionTitle: String?,
    val entityState: EntityState?,
    val scheduledFrom: Date?,
    val minMaxAwardedCoins: Pair<Int, Int>?,
    val reviewerIndex: Int?,
    val allowLearnerApproval: Boolean?,
    val coachingSessionType: CoachingSessionType,
    val isCompleted: Boolean,
    val certificateLink: String?,
    val lastCompletedSession: Int,
    val targetLength: Int,
    val targetMinimumRangeLow: TargetRangeValue?,
    val targetMinimumRangeHigh: TargetRangeValue?,
    val reviewDocs: ReviewDocs?,
    val showOverallScore: Boolean,
    val sessionState: SessionState,
    val lastCompletedSessionMetaInfoList: List<MinSessionVo>,
    val isOfflineReviewed: Boolean,
    val sectionsCount: Int,
    val closedOn: Date?,
    val entityType: EntityType,
    val scenario: String
) {
    /** The label of how often sessions recur; set only when resources are at hand. */
    var sessionFrequency: String? = null

    val items: List<SectionVo> get() = formSections

    val username: String? get() = learnerUserName

    /** The session agenda, which toCoachingFormData maps into scenario. */
    val agenda: String get() = scenario

    val reviewerState: ReviewerState? get() = formState

    val score: Int? get() = totalScore

    /** The score of the filled, non-N/A items of every section. */
    val calculatedScore: Int get() = FormDataUtils.totalScore(FormDataUtils.getAllFormItems(this))

    /** The certification cut-off score, which the mapper holds as targetScore. */
    val certificationCutoff: Int? get() = targetScore

    fun showCutOffScore(): Boolean = completionCriteria != null

    fun showCertificationCutOffScore(): Boolean = targetScore != null

    /** How many items of the normal sections are filled or marked N/A. */
    fun filledParametersCount(): Int = FormDataUtils.getNormalFormItems(this).count { it.isFilled || it.na }

    /** Whether a submit offers the closing-criteria dialog: the form has completion criteria and meets them. */
    fun showClosingCriteriaDialog(): Boolean = completionCriteria != null && isCompleted

    /** The session's length in seconds as entered on the form; null until one is entered. */
    var reviewDuration: Int? = durationInMin

    /** Set when an edit of a submitted review starts: its items take input again. */
    var forceEditable: Boolean = false

    /** Closes every item of the form to input. */
    fun makeFormUneditable() = formSections.forEach { it.setItemEditable(false) }

    /** The session time's clear button shows while the time can be edited and one is entered. */
    fun showClearSession(isEditable: Boolean): Boolean = isEditable && reviewDuration != null

    /** Whether a session time is entered. */
    fun reviewerDurationFilled(): Boolean = (reviewDuration ?: 0) > 0
}
