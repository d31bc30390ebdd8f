/*
 * Declares, as static data for the Apollo runtime, the field tree of a fragment on Outcome.
 * `__root` lists the fields read for every Outcome and nests a type-conditioned block that adds
 * attempt details only for MissionAttemptOutcome. Each private list is the sub-selection of one
 * object-typed field and is linked in by reference through `selections(...)`. Object properties
 * initialize in declaration order, so each list must stay above the list that uses it; otherwise
 * `selections` would receive a null when the object loads.
 */
package com.caltavik.felix.basecoaching.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.caltavik.felix.basecoaching.type.DateTime
import com.caltavik.felix.basecoaching.type.GraphQLBoolean
import com.caltavik.felix.basecoaching.type.GraphQLFloat
import com.caltavik.felix.basecoaching.type.GraphQLInt
import com.caltavik.felix.basecoaching.type.GraphQLString
import com.caltavik.felix.basecoaching.type.NumericalScore
import com.caltavik.felix.basecoaching.type.RefUserNode
import com.caltavik.felix.basecoaching.type.UserMissionAttemptState

/**
 * Fields of the EntitySessionSummaryGQL fragment on Outcome.
 */
object EntitySessionSummaryGQLSelections {
  /**
   * Sub-selection for the `score` alias of the NumericalScore field. It reads only the Int
   * `score`, plus the `__typename` that is requested at every object level so the runtime can tell
   * concrete types apart.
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
   * Reads the same NumericalScore object as `__score`, but picks only `maxScore`. It is attached
   * under the `maxScore` alias, so the two reads of `score` get separate response keys.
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
   * Third view of the NumericalScore object, taking the non-null Float `percentageScore`. The
   * response therefore carries three sibling single-field objects under the keys score, maxScore
   * and percentage.
   */
  private val __percentage: List<CompiledSelection> = listOf(
        CompiledField.Builder(
          name = "__typename",
          type = GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
          name = "percentageScore",
          type = GraphQLFloat.type.notNull()
        ).build()
  )

  /**
   * Reads `nodeId` from refUserNode. Together with `__refUserNodeType`, it splits one RefUserNode
   * object across two aliases, each holding a single non-null String.
   */
  private val __refUserNodeId: List<CompiledSelection> = listOf(
        CompiledField.Builder(
          name = "__typename",
          type = GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
          name = "nodeId",
          type = GraphQLString.type.notNull()
        ).build()
  )

  /**
   * Reads only `type` from the same refUserNode, under the `refUserNodeType` alias.
   */
  private val __refUserNodeType: List<CompiledSelection> = listOf(
        CompiledField.Builder(
          name = "__typename",
          type = GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
          name = "type",
          type = GraphQLString.type.notNull()
        ).build()
  )

  /**
   * Fields read only when the Outcome is a MissionAttemptOutcome. Several server names are renamed
   * by alias (currentAttempt to sessionNo, moduleVersion to entityVersion, userState to
   * misionSessionState, and others), so code reading the response must use the alias keys.
   * certificateAchieved, deleted, score and both dates are nullable, while freeze, currentAttempt,
   * moduleVersion, refUserNode and userState are declared non-null.
   */
  private val __onMissionAttemptOutcome: List<CompiledSelection> = listOf(
        CompiledField.Builder(
          name = "__typename",
          type = GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
          name = "currentAttempt",
          type = GraphQLInt.type.notNull()
        ).alias("sessionNo")
        .build(),
        CompiledField.Builder(
          name = "certificateAchieved",
          type = GraphQLBoolean.type
        ).alias("certificateAvailable")
        .build(),
        CompiledField.Builder(
          name = "deleted",
          type = GraphQLBoolean.type
        ).build(),
        CompiledField.Builder(
          name = "moduleVersion",
          type = GraphQLInt.type.notNull()
        ).alias("entityVersion")
        .build(),
        CompiledField.Builder(
          name = "freeze",
          type = GraphQLBoolean.type.notNull()
        ).build(),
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
        .build(),
        CompiledField.Builder(
          name = "score",
          type = NumericalScore.type
        ).alias("percentage")
        .selections(__percentage)
        .build(),
        CompiledField.Builder(
          name = "completedAt",
          type = DateTime.type
        ).alias("completedOn")
        .build(),
        CompiledField.Builder(
          name = "submittedAt",
          type = DateTime.type
        ).alias("submittedOn")
        .build(),
        CompiledField.Builder(
          name = "refUserNode",
          type = RefUserNode.type.notNull()
        ).alias("refUserNodeId")
        .selections(__refUserNodeId)
        .build(),
        CompiledField.Builder(
          name = "refUserNode",
          type = RefUserNode.type.notNull()
        ).alias("refUserNodeType")
        .selections(__refUserNodeType)
        .build(),
        CompiledField.Builder(
          name = "userState",
          type = UserMissionAttemptState.type.notNull()
        ).alias("misionSessionState")
        .build()
  )

  /**
   * Public entry point of the tree. `moduleId` is exposed as `entityId`. The fragment entry lists
   * MissionAttemptOutcome as its only possible type, so for any other Outcome type only
   * `__typename`, `entityId` and `userId` are selected.
   */
  val __root: List<CompiledSelection> = listOf(
        CompiledField.Builder(
          name = "__typename",
          type = GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
          name = "moduleId",
          type = GraphQLString.type.notNull()
        ).alias("entityId")
        .build(),
        CompiledField.Builder(
          name = "userId",
          type = GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder(
          typeCondition = "MissionAttemptOutcome",
          possibleTypes = listOf("MissionAttemptOutcome")
        ).selections(__onMissionAttemptOutcome)
        .build()
  )
}
