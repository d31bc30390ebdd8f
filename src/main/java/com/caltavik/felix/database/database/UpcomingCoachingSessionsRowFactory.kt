/*
 * Casts 36 positional row values, in the order UpcomingCoachingSessionsMapper produces them, to
 * the FeedbackSession constructor parameter types.
 */
package com.caltavik.felix.database.database

import com.caltavik.felix.beans.ReviewerSettings
import com.caltavik.felix.beans.enity.CompletionCriteria
import com.caltavik.felix.beans.enums.CoachingSessionType
import com.caltavik.felix.beans.enums.EntityState
import com.caltavik.felix.beans.enums.EntityType
import com.caltavik.felix.beans.enums.RelationshipState
import com.caltavik.felix.beans.enums.ReviewerState
import com.caltavik.felix.database.coaching.dashboard.feedback.FeedbackSession
import kotlin.jvm.functions.FunctionN

/** Builds a [FeedbackSession] from the 36 column values of an upcoming coaching session row. */
internal object UpcomingCoachingSessionsRowFactory : FunctionN<FeedbackSession> {
  /**
   * Declares the argument count that callers must pass, which agrees with the size check in
   * invoke.
   */
  override val arity: Int = 36

  override fun invoke(vararg args: Any?): FeedbackSession {
    // Rejects any other count before casting, so an array of the wrong size fails with this
    // message instead of an index error.
    if (args.size != 36) {
      throw IllegalArgumentException("Expected 36 arguments")
    }
    // A value of another type throws ClassCastException, and a null in a non-null position fails
    // its cast. Indices 5, 16 and 35 go through Number, so either an Int or a Long is accepted
    // there.
    return FeedbackSession(
      args[0] as Int?,
      args[1] as String,
      args[2] as String,
      args[3] as String,
      args[4] as Int?,
      (args[5] as Number).toInt(),
      args[6] as EntityState?,
      args[7] as RelationshipState?,
      args[8] as Long?,
      args[9] as Int?,
      args[10] as Int?,
      args[11] as Long?,
      args[12] as Long?,
      args[13] as Int?,
      args[14] as String,
      args[15] as String,
      (args[16] as Number).toInt(),
      args[17] as String,
      args[18] as ReviewerSettings?,
      args[19] as CoachingSessionType?,
      args[20] as EntityType,
      args[21] as Long?,
      args[22] as Int?,
      args[23] as Int?,
      args[24] as Long?,
      args[25] as Long?,
      args[26] as Long?,
      args[27] as ReviewerState?,
      args[28] as String?,
      args[29] as String,
      args[30] as CompletionCriteria?,
      args[31] as Boolean?,
      args[32] as Long?,
      args[33] as ReviewerState?,
      args[34] as Boolean?,
      (args[35] as Number).toLong()
    )
  }
}
