/*
 * Immutable value holders for one user-reviewer relationship on an entity, carrying lifecycle
 * states, session counters and timestamps. Each nested object keeps its own __typename string.
 * User and Reviewer use separately declared but identically shaped name, email and state classes.
 * The generated equals, hashCode and copy compare and rebuild instances by their fields.
 */
package com.caltavik.felix.basecoaching.fragment

import com.caltavik.felix.basecoaching.type.CoachingEntityState
import com.caltavik.felix.basecoaching.type.MissionReviewType
import com.caltavik.felix.basecoaching.type.RelationshipState
import com.caltavik.felix.basecoaching.type.UserStateValue

/**
 * Only the ids, reviewerIndex, user and reviewer are non-null. The closedOn, assignedOn and
 * removedOn values are typed Any?, so readers must check and convert them themselves.
 */
data class RLRGQL(
  val __typename: String,
  val user: User,
  val reviewerId: String,
  val reviewer: Reviewer,
  val entityId: String,
  val reviewerIndex: Int,
  val state: RelationshipState?,
  val entityState: CoachingEntityState?,
  val closedOn: Any?,
  val lastCompletedSession: Int?,
  val currentSession: Int?,
  val assignedOn: Any?,
  val entityVersion: Int?,
  val closingCriteriaSessionCount: Int?,
  val removedOn: Any?,
  val reviewType: MissionReviewType?
) {
  data class User(
    val __typename: String,
    val userId: String,
    val userName: String,
    val name: Name?,
    val primaryEmail: PrimaryEmail,
    val profilePicUrl: Any?,
    val currentState: CurrentState
  )

  data class CurrentState(
    val __typename: String,
    val state: UserStateValue
  )

  data class Name(
    val __typename: String,
    val displayName: String
  )

  data class PrimaryEmail(
    val __typename: String,
    val email: String
  )

  /**
   * Mirrors User field for field, yet a User.Name value cannot be assigned to name here without
   * copying its fields into a Name1.
   */
  data class Reviewer(
    val __typename: String,
    val userId: String,
    val userName: String,
    val name: Name1?,
    val primaryEmail: PrimaryEmail1,
    val profilePicUrl: Any?,
    val currentState: CurrentState1
  )

  data class Name1(
    val __typename: String,
    val displayName: String
  )

  data class PrimaryEmail1(
    val __typename: String,
    val email: String
  )

  data class CurrentState1(
    val __typename: String,
    val state: UserStateValue
  )
}
