/*
 * Describes the CoachingSessionData fragment's fields for Apollo's runtime, using the same
 * thirteen names that CoachingSessionDataImpl_ResponseAdapter reads. Each object field selects
 * __typename plus a CompiledFragment that applies another fragment's __root when the object's type
 * matches the condition. This matches the adapter, which reads __typename and then rewinds to read
 * the fragment's fields. The private lists come first so they are initialized before __root reads
 * them.
 */
package com.caltavik.felix.coaching.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.caltavik.felix.coaching.type.EntityMeta
import com.caltavik.felix.coaching.type.GraphQLInt
import com.caltavik.felix.coaching.type.GraphQLString
import com.caltavik.felix.coaching.type.ReviewData
import com.caltavik.felix.coaching.type.UserMeta

/**
 * Fields of the CoachingSessionData fragment on CoachingSessionDetail.
 */
object CoachingSessionDataSelections {
  /**
   * learnerMeta selects __typename as String! and spreads the CoachingUser fields on type
   * UserMeta. possibleTypes lists only UserMeta, so that is the single type name for which the
   * spread applies.
   */
  private val __learnerMeta: List<CompiledSelection> = listOf(
        CompiledField.Builder(
          name = "__typename",
          type = GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder(
          typeCondition = "UserMeta",
          possibleTypes = listOf("UserMeta")
        ).selections(CoachingUserSelections.__root)
        .build()
  )

  /**
   * Identical to __learnerMeta, but for reviewerMeta; both share CoachingUserSelections.__root.
   */
  private val __reviewerMeta: List<CompiledSelection> = listOf(
        CompiledField.Builder(
          name = "__typename",
          type = GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder(
          typeCondition = "UserMeta",
          possibleTypes = listOf("UserMeta")
        ).selections(CoachingUserSelections.__root)
        .build()
  )

  /**
   * entityMeta spreads CoachingEntityMetaSelections.__root on type EntityMeta, which pulls in that
   * fragment's whole nested tree.
   */
  private val __entityMeta: List<CompiledSelection> = listOf(
        CompiledField.Builder(
          name = "__typename",
          type = GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder(
          typeCondition = "EntityMeta",
          possibleTypes = listOf("EntityMeta")
        ).selections(CoachingEntityMetaSelections.__root)
        .build()
  )

  /**
   * currentSessionDetails and lastCompletedSessionDetails use the same ReviewData spread of
   * SessionDetailsSelections.__root; only the field names that hold them differ.
   */
  private val __currentSessionDetails: List<CompiledSelection> = listOf(
        CompiledField.Builder(
          name = "__typename",
          type = GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder(
          typeCondition = "ReviewData",
          possibleTypes = listOf("ReviewData")
        ).selections(SessionDetailsSelections.__root)
        .build()
  )

  private val __lastCompletedSessionDetails: List<CompiledSelection> = listOf(
        CompiledField.Builder(
          name = "__typename",
          type = GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder(
          typeCondition = "ReviewData",
          possibleTypes = listOf("ReviewData")
        ).selections(SessionDetailsSelections.__root)
        .build()
  )

  /**
   * All thirteen fields are nullable, matching the nullable locals in the adapter. Names and order
   * line up with RESPONSE_NAMES there, so a field added here also needs a matching name and when
   * branch in that adapter.
   */
  val __root: List<CompiledSelection> = listOf(
        CompiledField.Builder(
          name = "assignedOn",
          type = GraphQLInt.type
        ).build(),
        CompiledField.Builder(
          name = "completedSessionCount",
          type = GraphQLInt.type
        ).build(),
        CompiledField.Builder(
          name = "closedOn",
          type = GraphQLInt.type
        ).build(),
        CompiledField.Builder(
          name = "closingCriteriaSessionCount",
          type = GraphQLInt.type
        ).build(),
        CompiledField.Builder(
          name = "entityState",
          type = GraphQLString.type
        ).build(),
        CompiledField.Builder(
          name = "lastActivityOn",
          type = GraphQLInt.type
        ).build(),
        CompiledField.Builder(
          name = "overdueAmountDays",
          type = GraphQLInt.type
        ).build(),
        CompiledField.Builder(
          name = "reviewerIndex",
          type = GraphQLInt.type
        ).build(),
        CompiledField.Builder(
          name = "learnerMeta",
          type = UserMeta.type
        ).selections(__learnerMeta)
        .build(),
        CompiledField.Builder(
          name = "reviewerMeta",
          type = UserMeta.type
        ).selections(__reviewerMeta)
        .build(),
        CompiledField.Builder(
          name = "entityMeta",
          type = EntityMeta.type
        ).selections(__entityMeta)
        .build(),
        CompiledField.Builder(
          name = "currentSessionDetails",
          type = ReviewData.type
        ).selections(__currentSessionDetails)
        .build(),
        CompiledField.Builder(
          name = "lastCompletedSessionDetails",
          type = ReviewData.type
        ).selections(__lastCompletedSessionDetails)
        .build()
  )
}
