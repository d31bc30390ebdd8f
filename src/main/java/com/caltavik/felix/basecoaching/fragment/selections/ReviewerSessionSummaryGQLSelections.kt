/*
 * Lists the fields of an Outcome read by the ReviewerSessionSummaryGQL fragment. The typename and
 * the module id (keyed entityId) are always read. The reviewerSession is read only when the
 * object's __typename is MissionAttemptOutcome. The inline fragment in __root carries that type
 * condition, so other Outcome types come back without any reviewerSession data. As in the other
 * selection objects, nested lists are declared before the lists that use them, because object
 * properties initialize in order.
 */
package com.caltavik.felix.basecoaching.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.caltavik.felix.basecoaching.type.DateTime
import com.caltavik.felix.basecoaching.type.GraphQLInt
import com.caltavik.felix.basecoaching.type.GraphQLString
import com.caltavik.felix.basecoaching.type.MissionReviewerSession
import com.caltavik.felix.basecoaching.type.ReviewState
import com.caltavik.felix.basecoaching.type.ReviewStateCoaching

/**
 * Fields of the ReviewerSessionSummaryGQL fragment on Outcome.
 */
object ReviewerSessionSummaryGQLSelections {
  /**
   * Holds only current, with no __typename, unlike every other list in this object. The parent
   * reviewerState field is nullable.
   */
  private val __reviewerState: List<CompiledSelection> = listOf(
        CompiledField.Builder(
          name = "current",
          type = ReviewState.type
        ).build()
  )

  /**
   * Fields of a MissionReviewerSession. Only __typename, userId and entityId are non-null; the
   * score, maxScore, dates and reviewerState may be null. The schema field entityId is keyed
   * entityIdMission in the response.
   */
  private val __reviewerSession: List<CompiledSelection> = listOf(
        CompiledField.Builder(
          name = "__typename",
          type = GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
          name = "sessionNo",
          type = GraphQLInt.type
        ).build(),
        CompiledField.Builder(
          name = "entityVersion",
          type = GraphQLInt.type
        ).build(),
        CompiledField.Builder(
          name = "reviewerId",
          type = GraphQLString.type
        ).build(),
        CompiledField.Builder(
          name = "reviewerState",
          type = ReviewStateCoaching.type
        ).selections(__reviewerState)
        .build(),
        CompiledField.Builder(
          name = "reviewedOn",
          type = DateTime.type
        ).build(),
        CompiledField.Builder(
          name = "maxScore",
          type = GraphQLInt.type
        ).build(),
        CompiledField.Builder(
          name = "userId",
          type = GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
          name = "score",
          type = GraphQLInt.type
        ).build(),
        CompiledField.Builder(
          name = "reviewDuration",
          type = DateTime.type
        ).build(),
        CompiledField.Builder(
          name = "entityId",
          type = GraphQLString.type.notNull()
        ).alias("entityIdMission")
        .build()
  )

  /**
   * Applies only under the MissionAttemptOutcome inline fragment. reviewerSession is nullable, so
   * an attempt outcome can arrive without a session.
   */
  private val __onMissionAttemptOutcome: List<CompiledSelection> = listOf(
        CompiledField.Builder(
          name = "__typename",
          type = GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
          name = "reviewerSession",
          type = MissionReviewerSession.type
        ).selections(__reviewerSession)
        .build()
  )

  /**
   * moduleId is keyed entityId, the same alias RLRGQLSelections uses. The last entry matches on
   * __typename, and its possibleTypes holds just MissionAttemptOutcome.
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
        CompiledFragment.Builder(
          typeCondition = "MissionAttemptOutcome",
          possibleTypes = listOf("MissionAttemptOutcome")
        ).selections(__onMissionAttemptOutcome)
        .build()
  )
}
