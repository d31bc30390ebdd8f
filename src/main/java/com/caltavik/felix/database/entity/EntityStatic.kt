package com.caltavik.felix.database.entity

import com.caltavik.felix.beans.Certificate
import com.caltavik.felix.beans.ReviewerSettings
import com.caltavik.felix.beans.enity.PassingCutoff
import com.caltavik.felix.beans.enums.CoachingSessionType
import com.caltavik.felix.beans.enums.DueDateType
import com.caltavik.felix.beans.enums.EntityType
import com.caltavik.felix.beans.enums.ExpiryAction
import com.caltavik.felix.beans.enums.FilterCriteria
import com.caltavik.felix.beans.enums.RevealAnswerLevel
import com.caltavik.felix.beans.enums.SelectionCriteria
import com.caltavik.felix.beans.enums.TopSubmissionDisplayCriteria
import com.caltavik.felix.beans.enums.UnitType
import com.squareup.sqldelight.ColumnAdapter

/**
 * A row of the EntityStatic table, the settings of an entity that do not change between versions.
 */
data class EntityStatic(
    val entityId: String,
    val name: String,
    val desc: String?,
    val type: EntityType,
    val lastPublishedVersion: Int,
    val thumbpUrl: String?,
    val defaultthumbpUrl: String?,
    val allowMediaDownload: Int,
    val hideScoreAndCertificate: Boolean,
    val canReattempt: Boolean,
    val numberOfAllowedReattempts: Int,
    val canReviewAfterEnd: Boolean?,
    val pollConfirmBeforeSubmit: Boolean?,
    val isHallofFame: Boolean,
    val defaultSkipAllowed: Boolean,
    val coachingSessionsType: CoachingSessionType?,
    val showCoachingFormToLearner: Boolean?,
    val showOverallScoreToLearner: Boolean?,
    val allowLearnerApprove: Boolean?,
    val reviewerSettings: ReviewerSettings?,
    val canReviewerEditReview: Boolean?,
    val canReattemptIfFailed: Boolean?,
    val canSelfReattempt: Boolean?,
    val transcriptionEnabled: Boolean?,
    val revealAnswerLevel: RevealAnswerLevel?,
    val reCertificationEnabled: Boolean?,
    val hideCertificate: Boolean?,
    val questionsPerSet: Int?,
    val dueDateType: DueDateType?,
    val dueDateValue: Long?,
    val dueDateExpiryAction: ExpiryAction?,
    val learnerDueDateType: DueDateType?,
    val learnerDueDateValue: Long?,
    val learnerDueDateExpiryAction: ExpiryAction?,
    val learnerDueDateEnabled: Boolean?,
    val reviewerDueDateType: DueDateType?,
    val reviewerDueDateValue: Long?,
    val reviewerDueDateExpiryAction: ExpiryAction?,
    val reviewerDueDateEnabled: Boolean?,
    val topSubmissionEnabled: Boolean?,
    val topSubmissionDisplayCriteria: TopSubmissionDisplayCriteria?,
    val recertificationNotificationPeriodValue: Int?,
    val recertificationNotificationPeriodUnitType: UnitType?,
    val hasPendingWelbeTraSync: Boolean?,
    val certificateExpiry: Certificate?,
    val mediaUrl: String?,
    val esignEnabled: Boolean?,
    val topSubmissionCutOff: PassingCutoff?,
    val topSubmissionFilterCriteria: FilterCriteria?,
    val topSubmissionSelectionCriteria: SelectionCriteria?,
    val allowLearnerScheduleSession: Boolean?
) {
    /**
     * Converts the columns stored as text to and from their types.
     */
    class Adapter(
        val typeAdapter: ColumnAdapter<EntityType, String>,
        val coachingSessionsTypeAdapter: ColumnAdapter<CoachingSessionType, String>,
        val reviewerSettingsAdapter: ColumnAdapter<ReviewerSettings, String>,
        val revealAnswerLevelAdapter: ColumnAdapter<RevealAnswerLevel, String>,
        val dueDateTypeAdapter: ColumnAdapter<DueDateType, String>,
        val dueDateExpiryActionAdapter: ColumnAdapter<ExpiryAction, String>,
        val learnerDueDateTypeAdapter: ColumnAdapter<DueDateType, String>,
        val learnerDueDateExpiryActionAdapter: ColumnAdapter<ExpiryAction, String>,
        val reviewerDueDateTypeAdapter: ColumnAdapter<DueDateType, String>,
        val reviewerDueDateExpiryActionAdapter: ColumnAdapter<ExpiryAction, String>,
        val topSubmissionDisplayCriteriaAdapter: ColumnAdapter<TopSubmissionDisplayCriteria, String>,
        val recertificationNotificationPeriodUnitTypeAdapter: ColumnAdapter<UnitType, String>,
        val certificateExpiryAdapter: ColumnAdapter<Certificate, String>,
        val topSubmissionCutOffAdapter: ColumnAdapter<PassingCutoff, String>,
        val topSubmissionFilterCriteriaAdapter: ColumnAdapter<FilterCriteria, String>,
        val topSubmissionSelectionCriteriaAdapter: ColumnAdapter<SelectionCriteria, String>
    )
}
