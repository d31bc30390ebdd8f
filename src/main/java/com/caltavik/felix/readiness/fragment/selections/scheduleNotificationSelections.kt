/*
 * Lists the schedule notification fragment's fields as compiled selections, all scalar or enum
 * leaves with no nested objects. __typename, id, type, alert, notificationState and createdAt are
 * non-null, while expiryTime and scheduleActive carry no notNull, so responses may return null for
 * them.
 */
package com.caltavik.felix.readiness.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.caltavik.felix.readiness.type.GraphQLBoolean
import com.caltavik.felix.readiness.type.GraphQLID
import com.caltavik.felix.readiness.type.GraphQLInt
import com.caltavik.felix.readiness.type.GraphQLString
import com.caltavik.felix.readiness.type.NotificationState
import com.caltavik.felix.readiness.type.NotificationType
import com.apollographql.apollo3.api.notNull

public object scheduleNotificationSelections {
  /**
   * createdAt and expiryTime are typed GraphQLInt, GraphQL's 32-bit signed integer, so time values
   * outside that range cannot be carried in these fields.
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
    CompiledField.Builder(
      name = "expiryTime",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "scheduleActive",
      type = GraphQLBoolean.type
    ).build()
  )
}
