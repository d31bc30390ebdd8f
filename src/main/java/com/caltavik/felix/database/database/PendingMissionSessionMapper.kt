/*
 * Builds a PendingMissionSession from the 36 column values of one row, given either as typed
 * parameters or as an untyped positional array. The vararg form checks the count, casts each slot
 * to the type of the matching typed parameter and forwards to the typed form. The typed form
 * passes every value, in the same order, to the PendingMissionSession constructor. Position is the
 * only link between slot and field, so a change to the column order or to the constructor must be
 * made in both invoke functions together.
 */
package com.caltavik.felix.database.database

import com.caltavik.felix.beans.enums.DueDateType
import com.caltavik.felix.beans.enums.EntityState
import com.caltavik.felix.beans.enums.EntityType
import com.caltavik.felix.beans.enums.ExpiryAction
import com.caltavik.felix.beans.enums.ResultType
import com.caltavik.felix.beans.enums.ReviewType
import com.caltavik.felix.beans.enums.ReviewerState
import com.caltavik.felix.beans.enums.SessionState
import com.caltavik.felix.database.reviewer.PendingMissionSession

/**
 * Holds no state; callers use it like a function, PendingMissionSessionMapper(...), through its
 * invoke operators.
 */
object PendingMissionSessionMapper {
  /**
   * A count other than 36 throws IllegalArgumentException before any cast. A value of the wrong
   * type at a position fails its cast, and so does a null at a non-null position such as 0, 13 or
   * 14. Only slot 3 is widened through Number, so both 7 and 7L give entityVersion 7; the other
   * Int? slots need an actual Int.
   */
  operator fun invoke(vararg args: Any?): PendingMissionSession =
      if (args.size != 36) throw IllegalArgumentException("Expected 36 arguments") else PendingMissionSessionMapper.invoke(
      args[0] as String, 
      args[1] as String, 
      args[2] as String, 
      (args[3] as Number).toInt(), 
      args[4] as EntityState?, 
      args[5] as Int?, 
      args[6] as Int?, 
      args[7] as ReviewType?, 
      args[8] as String, 
      args[9] as DueDateType?, 
      args[10] as Long?, 
      args[11] as ExpiryAction?, 
      args[12] as Boolean?, 
      args[13] as EntityType, 
      args[14] as Boolean, 
      args[15] as String, 
      args[16] as String?, 
      args[17] as String?, 
      args[18] as Long?, 
      args[19] as SessionState?, 
      args[20] as String?, 
      args[21] as ReviewerState?, 
      args[22] as Long?, 
      args[23] as Int?, 
      args[24] as Int?, 
      args[25] as Long?, 
      args[26] as String?, 
      args[27] as String?, 
      args[28] as String?, 
      args[29] as Boolean?, 
      args[30] as Long?, 
      args[31] as Boolean?, 
      args[32] as ResultType?, 
      args[33] as ReviewerState?, 
      args[34] as Int?, 
      args[35] as Int?
  )

  /**
   * Does no checks or conversions; the argument order here must match the constructor's parameter
   * order exactly.
   */
  operator fun invoke(
    learnerId: String,
    reviewerId_: String,
    entityId: String,
    entityVersion: Int,
    entityState: EntityState?,
    currentSession: Int?,
    lastCompletedSession: Int?,
    reviewType: ReviewType?,
    entityName: String,
    dueDateType: DueDateType?,
    reviewDueDateValue: Long?,
    expiryAction: ExpiryAction?,
    dueDateEnabled: Boolean?,
    entityType: EntityType,
    isMandatory: Boolean,
    displayName: String,
    email: String?,
    pic: String?,
    submittedOn: Long?,
    sessionState: SessionState?,
    reviewName: String?,
    reviewerState: ReviewerState?,
    reviewedOn: Long?,
    score: Int?,
    maxScore: Int?,
    mediaId: Long?,
    mediaPath: String?,
    mediaThumbPath: String?,
    mediaDocThumbUrl: String?,
    isLocked: Boolean?,
    updatedOn: Long?,
    isActive: Boolean?,
    resultType: ResultType?,
    reviewerConfig: ReviewerState?,
    attemptCount: Int?,
    maxAttempts: Int?
  ): PendingMissionSession =
      PendingMissionSession(learnerId, reviewerId_, entityId, entityVersion, entityState,
      currentSession, lastCompletedSession, reviewType, entityName, dueDateType,
      reviewDueDateValue, expiryAction, dueDateEnabled, entityType, isMandatory, displayName,
      email, pic, submittedOn, sessionState, reviewName, reviewerState, reviewedOn, score,
      maxScore, mediaId, mediaPath, mediaThumbPath, mediaDocThumbUrl, isLocked, updatedOn,
      isActive, resultType, reviewerConfig, attemptCount, maxAttempts)
}
