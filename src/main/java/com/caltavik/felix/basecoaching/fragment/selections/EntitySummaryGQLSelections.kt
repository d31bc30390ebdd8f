/*
 * Declares the selection tree of a fragment on ModuleActivity. `__root` reads the user id, the
 * module id (as entityId) and the module type (as type) for every activity. A block limited to
 * MissionActivity adds version, attempt, last activity time and a nested outcome, which reads
 * NumericalScore twice under the `score` and `maxScore` aliases. Lists are linked by reference and
 * initialize in declaration order, so nested lists stay above their users.
 */
package com.caltavik.felix.basecoaching.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.caltavik.felix.basecoaching.type.DateTime
import com.caltavik.felix.basecoaching.type.GraphQLBoolean
import com.caltavik.felix.basecoaching.type.GraphQLInt
import com.caltavik.felix.basecoaching.type.GraphQLString
import com.caltavik.felix.basecoaching.type.MissionModuleOutcome
import com.caltavik.felix.basecoaching.type.ModuleType
import com.caltavik.felix.basecoaching.type.NumericalScore
import com.caltavik.felix.basecoaching.type.UserMissionState

/**
 * Fields of the EntitySummaryGQL fragment on ModuleActivity.
 */
object EntitySummaryGQLSelections {
  /**
   * Picks only the Int `score` from NumericalScore, for the `score` alias.
   */
  private val __score: List<CompiledSelection> = listOf(
        CompiledField.Builder(
          name = "__typename",
          type = GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
          name = "score",
          type = GraphQLInt.type.notNull()
        ).build()
  )

  /**
   * Picks only `maxScore` from the same NumericalScore object. The distinct aliases keep the two
   * single-field objects apart in the response.
   */
  private val __maxScore: List<CompiledSelection> = listOf(
        CompiledField.Builder(
          name = "__typename",
          type = GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
          name = "maxScore",
          type = GraphQLInt.type.notNull()
        ).build()
  )

  /**
   * Outcome of a mission activity, exposed as `missionOutcome`. `hasCompleted` becomes
   * `completed`, `completedAt` becomes `completedOn` and `userState` becomes `entityState`. All of
   * these and both score views may be null.
   */
  private val __missionOutcome: List<CompiledSelection> = listOf(
        CompiledField.Builder(
          name = "__typename",
          type = GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
          name = "hasCompleted",
          type = GraphQLBoolean.type
        ).alias("completed")
        .build(),
        CompiledField.Builder(
          name = "completedAt",
          type = DateTime.type
        ).alias("completedOn")
        .build(),
        CompiledField.Builder(
          name = "userState",
          type = UserMissionState.type
        ).alias("entityState")
        .build(),
        CompiledField.Builder(
          name = "score",
          type = NumericalScore.type
        ).alias("score")
        .selections(__score)
        .build(),
        CompiledField.Builder(
          name = "score",
          type = NumericalScore.type
        ).alias("maxScore")
        .selections(__maxScore)
        .build()
  )

  /**
   * Applies only to MissionActivity. Here `currentAttempt` (as sessionNo) is nullable, unlike in
   * the session-summary fragment, while `outcome` is declared non-null.
   */
  private val __onMissionActivity: List<CompiledSelection> = listOf(
        CompiledField.Builder(
          name = "__typename",
          type = GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
          name = "moduleVersion",
          type = GraphQLInt.type.notNull()
        ).alias("entityVersion")
        .build(),
        CompiledField.Builder(
          name = "currentAttempt",
          type = GraphQLInt.type
        ).alias("sessionNo")
        .build(),
        CompiledField.Builder(
          name = "outcome",
          type = MissionModuleOutcome.type.notNull()
        ).alias("missionOutcome")
        .selections(__missionOutcome)
        .build(),
        CompiledField.Builder(
          name = "lastActivityOn",
          type = DateTime.type
        ).build()
  )

  /**
   * Fields for every activity. Both the module id and the module type are renamed, so readers look
   * for `entityId` and `type`.
   */
  val __root: List<CompiledSelection> = listOf(
        CompiledField.Builder(
          name = "__typename",
          type = GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
          name = "userId",
          type = GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
          name = "moduleId",
          type = GraphQLString.type.notNull()
        ).alias("entityId")
        .build(),
        CompiledField.Builder(
          name = "moduleType",
          type = ModuleType.type.notNull()
        ).alias("type")
        .build(),
        CompiledFragment.Builder(
          typeCondition = "MissionActivity",
          possibleTypes = listOf("MissionActivity")
        ).selections(__onMissionActivity)
        .build()
  )
}
