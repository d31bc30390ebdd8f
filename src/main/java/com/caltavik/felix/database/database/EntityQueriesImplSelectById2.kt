/*
 * Builds an EntityStatic from the 51 decoded column values of a static entity row. A single
 * stateless object implements Function51. Its first 51 type arguments equal the mapper parameter
 * types of EntityQueriesImplSelectById1 in the same order, and its last is the result type, so the
 * row reader's values can flow straight in. invoke passes every argument unchanged, in order, to
 * the EntityStatic constructor, with no defaults, checks or conversions.
 */
package com.caltavik.felix.database.database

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
import com.caltavik.felix.database.entity.EntityStatic

/**
 * Only ten of the 51 parameter types are non-null: positions 1, 2, 4, 5, 8 to 11, 14 and 15. The
 * row reader applies !! at exactly those columns, so changing the nullability of any of them must
 * be matched there.
 */
internal object EntityQueriesImplSelectById2 : Function51<String, String, String?, EntityType, Int, String?,
    String?, Int, Boolean, Boolean, Int, Boolean?, Boolean?, Boolean, Boolean, CoachingSessionType?,
    Boolean?, Boolean?, Boolean?, ReviewerSettings?, Boolean?, Boolean?, Boolean?,
    Boolean?, RevealAnswerLevel?, Boolean?, Boolean?, Int?, DueDateType?,
    Long?, ExpiryAction?, DueDateType?, Long?, ExpiryAction?, Boolean?, DueDateType?, Long?, ExpiryAction?, Boolean?, Boolean?, TopSubmissionDisplayCriteria?,
    Int?, UnitType?, Boolean?, Certificate?, String?, Boolean?, PassingCutoff?, FilterCriteria?, SelectionCriteria?, Boolean?, EntityStatic> {
  /**
   * The first parameter is named entityId_ but is forwarded as the first constructor argument like
   * the rest. All 51 go positionally, so the order here must match EntityStatic's constructor,
   * where neighbouring Boolean? parameters would accept a swap without a type error. The general,
   * learner and reviewer due date triples (type, period, expiry action) arrive as nine separate
   * arguments and are passed on separately.
   */
  override fun invoke(
    entityId_: String,
    name: String,
    courseId: String?,
    type: EntityType,
    latestSubmittedVersion: Int,
    playableId: String?,
    ownerId: String?,
    currentVersion: Int,
    published: Boolean,
    hasUnpublishedVersion: Boolean,
    baseVersion: Int,
    allowContentSkippingDuringEvaluation: Boolean?,
    cappedLearnerAttemptsEnabled: Boolean?,
    cappedLearnerSubmissionsEnabled: Boolean,
    isCoachingSessionsEnabled: Boolean,
    coachingSessionsType: CoachingSessionType?,
    enablePaceControlForRepeater: Boolean?,
    enableSeeLearnerDetailsCoachingMode: Boolean?,
    enableSeeLearnerDetailsEvaluationMode: Boolean?,
    reviewerSettings: ReviewerSettings?,
    overrideReviewersSettings: Boolean?,
    overrideCoacheesSettings: Boolean?,
    allowProgressResetting: Boolean?,
    cohortAffinityEnabled: Boolean?,
    revealAnswerLevel: RevealAnswerLevel?,
    editingAllowed: Boolean?,
    hasOfflineVersion: Boolean?,
    offlineBaseVersion: Int?,
    dueDateType: DueDateType?,
    dueDatePeriod: Long?,
    dueDateExpiryAction: ExpiryAction?,
    learnerDueDateType: DueDateType?,
    learnerDueDatePeriod: Long?,
    learnerDueDateExpiryAction: ExpiryAction?,
    enableLearnerDueDate: Boolean?,
    reviewerDueDateType: DueDateType?,
    reviewerDueDatePeriod: Long?,
    reviewerDueDateExpiryAction: ExpiryAction?,
    enableReviewerDueDate: Boolean?,
    enableLeaderboard: Boolean?,
    topSubmissionDisplayCriteria: TopSubmissionDisplayCriteria?,
    topSubmissionsCount: Int?,
    topSubmissionRecertificationNotificationPeriod: UnitType?,
    isSmartOverdueNotificationEnabled: Boolean?,
    certificateExpiry: Certificate?,
    entityVersionPlaylistId: String?,
    rewardPreferenceEnabled: Boolean?,
    topSubmissionCutoffPassing: PassingCutoff?,
    topSubmissionFilterCriteria: FilterCriteria?,
    topSubmissionSelectionCriteria: SelectionCriteria?,
    isAILearnerAssistanceEnabled: Boolean?,
  ): EntityStatic = EntityStatic(
      entityId_,
      name,
      courseId,
      type,
      latestSubmittedVersion,
      playableId,
      ownerId,
      currentVersion,
      published,
      hasUnpublishedVersion,
      baseVersion,
      allowContentSkippingDuringEvaluation,
      cappedLearnerAttemptsEnabled,
      cappedLearnerSubmissionsEnabled,
      isCoachingSessionsEnabled,
      coachingSessionsType,
      enablePaceControlForRepeater,
      enableSeeLearnerDetailsCoachingMode,
      enableSeeLearnerDetailsEvaluationMode,
      reviewerSettings,
      overrideReviewersSettings,
      overrideCoacheesSettings,
      allowProgressResetting,
      cohortAffinityEnabled,
      revealAnswerLevel,
      editingAllowed,
      hasOfflineVersion,
      offlineBaseVersion,
      dueDateType,
      dueDatePeriod,
      dueDateExpiryAction,
      learnerDueDateType,
      learnerDueDatePeriod,
      learnerDueDateExpiryAction,
      enableLearnerDueDate,
      reviewerDueDateType,
      reviewerDueDatePeriod,
      reviewerDueDateExpiryAction,
      enableReviewerDueDate,
      enableLeaderboard,
      topSubmissionDisplayCriteria,
      topSubmissionsCount,
      topSubmissionRecertificationNotificationPeriod,
      isSmartOverdueNotificationEnabled,
      certificateExpiry,
      entityVersionPlaylistId,
      rewardPreferenceEnabled,
      topSubmissionCutoffPassing,
      topSubmissionFilterCriteria,
      topSubmissionSelectionCriteria,
      isAILearnerAssistanceEnabled
      )
}
