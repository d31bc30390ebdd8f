/*
 * Turns the eight column values of an entity-learner row into an EntityLearner. It does this as a
 * Function8 singleton, so it can be passed wherever a row mapper with that parameter list is
 * expected, such as the mapper argument of SelectAllEntityLearnersCursorMapper.
 */
package com.caltavik.felix.database.database

import com.caltavik.felix.beans.enums.EntityState
import com.caltavik.felix.beans.enums.SessionState
import com.caltavik.felix.database.entity.EntityLearner

// Default selectAllEntityLearners mapper: builds an EntityLearner from the row's columns.
internal object EntityLearnerCreator : Function8<
    @ParameterName(name = "entityId")
    kotlin.String,
    @ParameterName(name = "learnerId")
    kotlin.String,
    @ParameterName(name = "attempts")
    kotlin.Int,
    @ParameterName(name = "start_time")
    kotlin.Long,
    @ParameterName(name = "end_time")
    kotlin.Long,
    @ParameterName(name = "comment")
    kotlin.String?,
    @ParameterName(name = "state")
    com.caltavik.felix.beans.enums.EntityState,
    @ParameterName(name = "sessionState")
    com.caltavik.felix.beans.enums.SessionState?
    , EntityLearner> {
  /**
   * Passes each argument to the EntityLearner constructor by position, so the constructor's
   * parameter order must match the Function8 order. startTime and endTime are both Long and would
   * swap silently if either list were reordered.
   */
  override fun invoke(
    entityId: String,
    learnerId: String,
    attempts: Int,
    startTime: Long,
    endTime: Long,
    comment: String?,
    state: EntityState,
    sessionState: SessionState?
  ) = EntityLearner(
    entityId,
    learnerId,
    attempts,
    startTime,
    endTime,
    comment,
    state,
    sessionState
  )
}
