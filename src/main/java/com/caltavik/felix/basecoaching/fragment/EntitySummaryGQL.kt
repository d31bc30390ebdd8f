/*
 * Immutable data classes hold one user's summary of one entity: ids and module type at the top,
 * with an optional mission activity whose outcome nests completion, state, score and maximum
 * score.
 */
package com.caltavik.felix.basecoaching.fragment

import com.caltavik.felix.basecoaching.type.ModuleType
import com.caltavik.felix.basecoaching.type.UserMissionState

data class EntitySummaryGQL(
  val __typename: String,
  val userId: String,
  val entityId: String,
  val type: ModuleType,
  val onMissionActivity: OnMissionActivity?
) {
  /**
   * Its timestamp, like completedOn in the outcome, is typed Any?, so readers must check its
   * runtime type before use.
   */
  data class OnMissionActivity(
    val __typename: String,
    val entityVersion: Int,
    val sessionNo: Int?,
    val missionOutcome: MissionOutcome,
    val lastActivityOn: Any?
  )

  data class MissionOutcome(
    val __typename: String,
    val completed: Boolean?,
    val completedOn: Any?,
    val entityState: UserMissionState?,
    val score: Score?,
    val maxScore: MaxScore?
  )

  data class Score(
    val __typename: String,
    val score: Int
  )

  data class MaxScore(
    val __typename: String,
    val maxScore: Int
  )
}
