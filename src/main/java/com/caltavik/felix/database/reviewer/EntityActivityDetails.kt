package com.caltavik.felix.database.reviewer

import com.caltavik.felix.beans.Certificate
import com.caltavik.felix.beans.ReviewerSettings
import com.caltavik.felix.beans.enity.CompletionCriteria
import com.caltavik.felix.beans.enity.PassingCutoff
import com.caltavik.felix.beans.enity.TargetRangeValue
import com.caltavik.felix.beans.enity.form.KeywordsToInclude
import com.caltavik.felix.beans.enity.form.WordsToAvoid
import com.caltavik.felix.beans.enums.CoachingSessionType
import com.caltavik.felix.beans.enums.DueDateType
import com.caltavik.felix.beans.enums.EntityType
import com.caltavik.felix.beans.enums.ExpiryAction

/**
 * A result row of the entityActivityDetails query, one value per selected column in select order.
 */
data class EntityActivityDetails(
    val entityId: String,
    val name: String,
    val type: EntityType,
    val reviewerSettings: ReviewerSettings?,
    val allowLearnerApprove: Boolean?,
    val coachingSessionsType: CoachingSessionType?,
    val showOverallScoreToLearner: Boolean?,
    val dueDateType: DueDateType?,
    val dueDateValue: Long?,
    val ExpiryAction: ExpiryAction?,
    val Boolean: Boolean?,
    val transcriptionEnabled: Boolean?,
    val passingCutoff: PassingCutoff?,
    val maxScore: Int,
    val certificate: Certificate?,
    val completionCriteria: CompletionCriteria?,
    val desc: String?,
    val targetRangeLow: TargetRangeValue?,
    val targetRangeHigh: TargetRangeValue?,
    val targetLength: Int,
    val compareSubmissionLength: Boolean?,
    val compareSpeechPace: Boolean?,
    val enableToneAnalysis: Boolean?,
    val compareFillerWords: Boolean?,
    val keywordsToInclude: KeywordsToInclude?,
    val wordsToAvoid: WordsToAvoid?,
    val entityVersion: Int
)
