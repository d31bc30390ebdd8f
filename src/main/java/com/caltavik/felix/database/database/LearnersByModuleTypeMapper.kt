/*
 * Builds a LearnersByModuleType from a row's id, learner name and state strings, passing them
 * unchanged and in that order to its constructor.
 */
package com.caltavik.felix.database.database

import com.caltavik.felix.database.coaching.dashboard.feedback.LearnersByModuleType

object LearnersByModuleTypeMapper : Function3<@ParameterName(name = "id") String, @ParameterName(name = "learner_name") String, @ParameterName(name = "state") String, LearnersByModuleType> {
    override fun invoke(
      id: String,
      learnerName: String,
      state: String
    ): LearnersByModuleType = LearnersByModuleType(
      id,
      learnerName,
      state
    )
  }
