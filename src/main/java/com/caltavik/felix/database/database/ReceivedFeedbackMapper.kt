/*
 * Builds a ReceivedFeedback from 39 column values in one of two ways. The typed invoke passes each
 * value by position to the ReceivedFeedback constructor. The FunctionN array entry point checks
 * the array length, casts each slot to its parameter type and then calls the typed form. Slot
 * order is the only link between the array and the parameters, so the cast list and the parameter
 * list must change together.
 */
package com.caltavik.felix.database.database

import com.caltavik.felix.beans.ReviewerSettings
import com.caltavik.felix.beans.enity.CompletionCriteria
import com.caltavik.felix.beans.enums.CoachingSessionType
import com.caltavik.felix.beans.enums.EntityState
import com.caltavik.felix.beans.enums.EntityType
import com.caltavik.felix.beans.enums.ReviewerState
import com.caltavik.felix.database.coaching.dashboard.recivedreviews.ReceivedFeedback
import kotlin.jvm.functions.FunctionN

/**
 * Stateless singleton, so one instance can be handed to any caller that expects a FunctionN
 * yielding ReceivedFeedback. FunctionN is covariant in its result, so it also fits where
 * FunctionN<Any?> is expected.
 */
internal object ReceivedFeedbackMapper : FunctionN<ReceivedFeedback> {
  /**
   * Kept equal to the 39 parameters of the typed invoke and to the size checked in the array form.
   */
  override val arity: Int = 39

  /**
   * Arguments go to the constructor in declaration order with no conversion or defaults, and
   * nullable parameters pass null through unchanged. The pairs state/state_ and
   * modifiedAt/modifiedAt_ are separate slots: zero-based 2 and 4, and 7 and 38.
   */
  operator fun invoke(
    learnerId_: String,
    entityId: String,
    state: EntityState,
    certifiedCount: Int?,
    state_: EntityState?,
    certificationValidityInDays: Int?,
    reviewerId: String,
    modifiedAt: Long?,
    totalReviews: Int?,
    maxRating: Int?,
    avgRating: Long?,
    completionTime: Long?,
    startTime: Long?,
    endTime: Long?,
    lastScheduledTime: Long?,
    reviewerState: ReviewerState?,
    ratedCount: Long?,
    totalRateReviews: Int?,
    certificationTemplateId: Int?,
    skill: String?,
    profilePicUrl: String,
    displayName: String,
    finalInstruction: String?,
    customAssessmentLabel: String?,
    entityName: String,
    reviewerSettings: ReviewerSettings?,
    coachingSessionsType: CoachingSessionType?,
    type: EntityType,
    certifiable: Boolean?,
    playableId: String,
    completionCriteria: CompletionCriteria?,
    shouldAutoStart: Boolean?,
    action: Long?,
    formAction: ReviewerState?,
    shouldReviewerRate: Boolean?,
    averageRating: Long?,
    ratingMax: Int?,
    ratingLabelResourceId: Int?,
    modifiedAt_: Long,
  ): ReceivedFeedback = ReceivedFeedback(
      learnerId_,
      entityId,
      state,
      certifiedCount,
      state_,
      certificationValidityInDays,
      reviewerId,
      modifiedAt,
      totalReviews,
      maxRating,
      avgRating,
      completionTime,
      startTime,
      endTime,
      lastScheduledTime,
      reviewerState,
      ratedCount,
      totalRateReviews,
      certificationTemplateId,
      skill,
      profilePicUrl,
      displayName,
      finalInstruction,
      customAssessmentLabel,
      entityName,
      reviewerSettings,
      coachingSessionsType,
      type,
      certifiable,
      playableId,
      completionCriteria,
      shouldAutoStart,
      action,
      formAction,
      shouldReviewerRate,
      averageRating,
      ratingMax,
      ratingLabelResourceId,
      modifiedAt_,
  )

  /**
   * Each cast below is still checked when it runs. A wrong type at a slot throws
   * ClassCastException, and null at a non-null slot such as 0, 1, 2 or 38 throws too.
   */
  @Suppress("UNCHECKED_CAST")
  public override fun invoke(args: Array<out Any?>): ReceivedFeedback {
    // Rejects arrays of any other length before any cast. An array of 38 or 40 values fails here
    // with a message, not with an index error or a silently ignored extra value.
    if (args.size != 39) throw IllegalArgumentException("Expected 39 arguments")
    // Only the last slot is widened rather than cast, so any Number works there: an Int 5 becomes
    // 5L and a Long 5 stays 5L. Every other Long slot needs an actual Long.
    return invoke(args[0] as String, args[1] as String,
      args[2] as com.caltavik.felix.beans.enums.EntityState, args[3] as Int?, args[4] as
      com.caltavik.felix.beans.enums.EntityState?, args[5] as Int?, args[6] as String, args[7] as Long?,
      args[8] as Int?, args[9] as Int?, args[10] as Long?, args[11] as Long?, args[12] as Long?, args[13] as
      Long?, args[14] as Long?, args[15] as com.caltavik.felix.beans.enums.ReviewerState?, args[16] as
      Long?, args[17] as Int?, args[18] as Int?, args[19] as String?, args[20] as String, args[21] as String,
      args[22] as String?, args[23] as String?, args[24] as String, args[25] as
      com.caltavik.felix.beans.ReviewerSettings?, args[26] as
      com.caltavik.felix.beans.enums.CoachingSessionType?, args[27] as
      com.caltavik.felix.beans.enums.EntityType, args[28] as Boolean?, args[29] as String, args[30] as
      com.caltavik.felix.beans.enity.CompletionCriteria?, args[31] as Boolean?, args[32] as Long?, args[33] as
      com.caltavik.felix.beans.enums.ReviewerState?, args[34] as Boolean?, args[35] as Long?, args[36] as
      Int?, args[37] as Int?, (args[38] as Number).toLong())
  }
}
