/*
 * Describes, as nested lists of Apollo CompiledSelection, which fields a
 * ReviewerLearnerRelationship object carries in the response. The leaf lists are attached to their
 * parent fields through selections(). The user and reviewer lists then hang under __root, which is
 * the only public list and which ListReviewQuerySelections reads as this fragment's fields. Kotlin
 * initializes object properties top to bottom, so each child list is declared above the list that
 * refers to it. Several root fields are aliased, so their response keys differ from the schema
 * field names.
 */
package com.caltavik.felix.basecoaching.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.caltavik.felix.basecoaching.type.CoachingEntityState
import com.caltavik.felix.basecoaching.type.DateTime
import com.caltavik.felix.basecoaching.type.Email
import com.caltavik.felix.basecoaching.type.GraphQLInt
import com.caltavik.felix.basecoaching.type.GraphQLString
import com.caltavik.felix.basecoaching.type.MissionReviewType
import com.caltavik.felix.basecoaching.type.Name
import com.caltavik.felix.basecoaching.type.RelationshipState
import com.caltavik.felix.basecoaching.type.URL
import com.caltavik.felix.basecoaching.type.User
import com.caltavik.felix.basecoaching.type.UserState
import com.caltavik.felix.basecoaching.type.UserStateValue

/**
 * Fields of the RLRGQL fragment on ReviewerLearnerRelationship.
 */
object RLRGQLSelections {
  /**
   * Fields of the learner's name object: __typename and a non-null displayName. The parent name
   * field itself is nullable, so the whole object may be absent.
   */
  private val __name: List<CompiledSelection> = listOf(
        CompiledField.Builder(
          name = "__typename",
          type = GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
          name = "displayName",
          type = GraphQLString.type.notNull()
        ).build()
  )

  /**
   * Fields of the learner's email object. The parent primaryEmail field and its email value are
   * both non-null.
   */
  private val __primaryEmail: List<CompiledSelection> = listOf(
        CompiledField.Builder(
          name = "__typename",
          type = GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
          name = "email",
          type = GraphQLString.type.notNull()
        ).build()
  )

  /**
   * Fields of the learner's state object. The state is a non-null UserStateValue, read under a
   * non-null UserState.
   */
  private val __currentState: List<CompiledSelection> = listOf(
        CompiledField.Builder(
          name = "__typename",
          type = GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
          name = "state",
          type = UserStateValue.type.notNull()
        ).build()
  )

  /**
   * Fields of the learner, reached through the root's user field. Only name and profilePicUrl may
   * be null. The three nested fields point to the lists declared above; if one of those lists were
   * moved below this one, selections() would receive null during initialization.
   */
  private val __user: List<CompiledSelection> = listOf(
        CompiledField.Builder(
          name = "__typename",
          type = GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
          name = "userId",
          type = GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
          name = "userName",
          type = GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
          name = "name",
          type = Name.type
        ).selections(__name)
        .build(),
        CompiledField.Builder(
          name = "primaryEmail",
          type = Email.type.notNull()
        ).selections(__primaryEmail)
        .build(),
        CompiledField.Builder(
          name = "profilePicUrl",
          type = URL.type
        ).build(),
        CompiledField.Builder(
          name = "currentState",
          type = UserState.type.notNull()
        ).selections(__currentState)
        .build()
  )

  /**
   * Same two fields as __name, kept as a separate list for the reviewer's name.
   */
  private val __name1: List<CompiledSelection> = listOf(
        CompiledField.Builder(
          name = "__typename",
          type = GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
          name = "displayName",
          type = GraphQLString.type.notNull()
        ).build()
  )

  /**
   * Same two fields as __primaryEmail, used under the reviewer.
   */
  private val __primaryEmail1: List<CompiledSelection> = listOf(
        CompiledField.Builder(
          name = "__typename",
          type = GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
          name = "email",
          type = GraphQLString.type.notNull()
        ).build()
  )

  /**
   * Same two fields as __currentState, used under the reviewer.
   */
  private val __currentState1: List<CompiledSelection> = listOf(
        CompiledField.Builder(
          name = "__typename",
          type = GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
          name = "state",
          type = UserStateValue.type.notNull()
        ).build()
  )

  /**
   * Same seven fields as __user, built from the lists with the 1 suffix. Keeping learner and
   * reviewer alike means editing both lists.
   */
  private val __reviewer: List<CompiledSelection> = listOf(
        CompiledField.Builder(
          name = "__typename",
          type = GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
          name = "userId",
          type = GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
          name = "userName",
          type = GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
          name = "name",
          type = Name.type
        ).selections(__name1)
        .build(),
        CompiledField.Builder(
          name = "primaryEmail",
          type = Email.type.notNull()
        ).selections(__primaryEmail1)
        .build(),
        CompiledField.Builder(
          name = "profilePicUrl",
          type = URL.type
        ).build(),
        CompiledField.Builder(
          name = "currentState",
          type = UserState.type.notNull()
        ).selections(__currentState1)
        .build()
  )

  /**
   * alias(x) makes the response key x instead of the schema name. For example, moduleId arrives as
   * entityId, closedAt as closedOn, and currentAttempt as currentSession.
   * closingCriteriaSessionCount and reviewType are aliased to their own names, so their keys stay
   * unchanged. Only __typename, user, reviewerId, reviewer, moduleId and reviewerIndex are
   * non-null; every other field may come back null.
   */
  val __root: List<CompiledSelection> = listOf(
        CompiledField.Builder(
          name = "__typename",
          type = GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
          name = "user",
          type = User.type.notNull()
        ).selections(__user)
        .build(),
        CompiledField.Builder(
          name = "reviewerId",
          type = GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
          name = "reviewer",
          type = User.type.notNull()
        ).selections(__reviewer)
        .build(),
        CompiledField.Builder(
          name = "moduleId",
          type = GraphQLString.type.notNull()
        ).alias("entityId")
        .build(),
        CompiledField.Builder(
          name = "reviewerIndex",
          type = GraphQLInt.type.notNull()
        ).build(),
        CompiledField.Builder(
          name = "state",
          type = RelationshipState.type
        ).build(),
        CompiledField.Builder(
          name = "entityState",
          type = CoachingEntityState.type
        ).build(),
        CompiledField.Builder(
          name = "closedAt",
          type = DateTime.type
        ).alias("closedOn")
        .build(),
        CompiledField.Builder(
          name = "lastCompletedAttempt",
          type = GraphQLInt.type
        ).alias("lastCompletedSession")
        .build(),
        CompiledField.Builder(
          name = "currentAttempt",
          type = GraphQLInt.type
        ).alias("currentSession")
        .build(),
        CompiledField.Builder(
          name = "assignedAt",
          type = DateTime.type
        ).alias("assignedOn")
        .build(),
        CompiledField.Builder(
          name = "moduleVersion",
          type = GraphQLInt.type
        ).alias("entityVersion")
        .build(),
        CompiledField.Builder(
          name = "closingCriteriaSessionCount",
          type = GraphQLInt.type
        ).alias("closingCriteriaSessionCount")
        .build(),
        CompiledField.Builder(
          name = "removedAt",
          type = DateTime.type
        ).alias("removedOn")
        .build(),
        CompiledField.Builder(
          name = "reviewType",
          type = MissionReviewType.type
        ).alias("reviewType")
        .build()
  )
}
