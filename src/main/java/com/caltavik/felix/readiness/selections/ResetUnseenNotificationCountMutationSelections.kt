/*
 * Describes the selection tree for a mutation that goes user → notification and asks only for
 * resetUnseenNotifCount, a non-null Boolean. It is MarkReadMutationSelections without markRead, so
 * it uses no operation variables. Lists are declared innermost first so each one is ready when its
 * parent is built.
 */
package com.caltavik.felix.readiness.selections

import com.caltavik.felix.readiness.type.GraphQLBoolean
import com.caltavik.felix.readiness.type.NotificationMutation
import com.caltavik.felix.readiness.type.UserMutation
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull

public object ResetUnseenNotificationCountMutationSelections {
  private val __notification = listOf(CompiledField.Builder(
      "resetUnseenNotifCount", GraphQLBoolean.Companion.type.notNull())
      .build())

  private val __user = listOf(CompiledField.Builder(
      "notification", NotificationMutation.Companion.type.notNull())
      .selections(__notification)
      .build())

  public val __root: List<CompiledSelection> = listOf(CompiledField.Builder(
      "user", UserMutation.Companion.type)
      .selections(__user)
      .build())
}
