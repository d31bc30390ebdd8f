/*
 * Describes, as Apollo compiled selections, the fields a notification fragment requests. Every
 * notification gets six non-null fields: id, type, alert, state and createdAt, plus __typename. A
 * ScheduleNotification fragment adds the nested selections held in
 * scheduleNotificationSelections.__root, so a change to that list changes what this fragment
 * fetches.
 */
package com.caltavik.felix.readiness.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.caltavik.felix.readiness.type.GraphQLID
import com.caltavik.felix.readiness.type.GraphQLInt
import com.caltavik.felix.readiness.type.GraphQLString
import com.caltavik.felix.readiness.type.NotificationState
import com.caltavik.felix.readiness.type.NotificationType
import com.apollographql.apollo3.api.notNull

public object NotificationSelections {
  /**
   * createdAt is selected as a plain GraphQL Int, not a date scalar, so it arrives as a number.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "type",
      type = NotificationType.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "alert",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "notificationState",
      type = NotificationState.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "createdAt",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "ScheduleNotification",
      possibleTypes = listOf("ScheduleNotification")
    ).selections(
      selections = scheduleNotificationSelections.__root
    ).build()
  )
}
