/*
 * Builds a ReceivedFeedback from 39 decoded column values. The typed invoke passes each argument
 * unchanged to the constructor in the same order. The vararg invoke required by FunctionN checks
 * the count, casts each slot to the typed parameter's type and delegates. A row mapper calling
 * through FunctionN must therefore supply values in exactly this order and with these runtime
 * types.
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

internal object ReceivedFeedbackFactory : FunctionN<ReceivedFeedback> {
  /**
   * Tells generic callers how many arguments the vararg invoke takes. It has to agree with the
   * require check and with the typed parameter list.
   */
  override val arity: Int = 39

  fun invoke(
    learnerId_: String,
    entityId: String,
    state: EntityState,
    version: Int?,
    learnerState: EntityState?,
    learnerVersion: Int?,
    reviewerId: String,
    startTime: Long?,
    sessionNumber: Int?,
    attempts: Int?,
    createdAt: Long?,
    updatedAt: Long?,
    dueDate: Long?,
    completedAt: Long?,
    scheduledAt: Long?,
    reviewerState: ReviewerState?,
    score: Long?,
    maxScore: Int?,
    passScore: Int?,
    comment: String?,
    profilePicUrl: String,
    displayName: String,
    reviewerTitle: String?,
    reviewerRole: String?,
    entityName: String,
    reviewerSettings: ReviewerSettings?,
    coachingType: CoachingSessionType?,
    type: EntityType,
    isEnabled: Boolean?,
    playableId: String,
    completionCriteria: CompletionCriteria?,
    isPublished: Boolean?,
    position: Long?,
    formState: ReviewerState?,
    isDeleted: Boolean?,
    lastAction: Long?,
    actionCount: Int?,
    ownerCount: Int?,
    totalCount: Long
  ): ReceivedFeedback {
    // Arguments are passed by position. Swapping two values of the same type, such as createdAt
    // and updatedAt, would still compile but fill the wrong fields.
    return ReceivedFeedback(
      learnerId_,
      entityId,
      state,
      version,
      learnerState,
      learnerVersion,
      reviewerId,
      startTime,
      sessionNumber,
      attempts,
      createdAt,
      updatedAt,
      dueDate,
      completedAt,
      scheduledAt,
      reviewerState,
      score,
      maxScore,
      passScore,
      comment,
      profilePicUrl,
      displayName,
      reviewerTitle,
      reviewerRole,
      entityName,
      reviewerSettings,
      coachingType,
      type,
      isEnabled,
      playableId,
      completionCriteria,
      isPublished,
      position,
      formState,
      isDeleted,
      lastAction,
      actionCount,
      ownerCount,
      totalCount
    )
  }

  override fun invoke(vararg os: Any?): ReceivedFeedback {
    // Any other count fails with IllegalArgumentException before any cast is tried.
    require(os.size == 39) {
      "Expected 39 arguments"
    }
    // A cast throws if its slot holds another type, for example an Int in slot 7 where Long? is
    // expected. Nullable casts let null through, while non-null casts such as os[0] as String
    // throw on null. The last slot goes through Number, so an Int 5 and a Long 5L both become
    // totalCount 5L.
    return invoke(os[0] as String, os[1] as String, os[2] as EntityState, os[3] as Int?, os[4] as
        EntityState?, os[5] as Int?, os[6] as String, os[7] as Long?, os[8] as Int?, os[9] as Int?,
        os[10] as Long?, os[11] as Long?, os[12] as Long?, os[13] as Long?, os[14] as Long?, os[15]
        as ReviewerState?, os[16] as Long?, os[17] as Int?, os[18] as Int?, os[19] as String?,
        os[20] as String, os[21] as String, os[22] as String?, os[23] as String?, os[24] as
        String, os[25] as ReviewerSettings?, os[26] as CoachingSessionType?, os[27] as EntityType,
        os[28] as Boolean?, os[29] as String, os[30] as CompletionCriteria?, os[31] as Boolean?,
        os[32] as Long?, os[33] as ReviewerState?, os[34] as Boolean?, os[35] as Long?, os[36] as
        Int?, os[37] as Int?, (os[38] as Number).toLong())
  }
}
