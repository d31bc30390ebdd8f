/*
 * Describes, as a tree of Apollo compiled fields, a mutation that goes user → notification and
 * there both calls markRead with the ids variable and asks for resetUnseenNotifCount. Lists nest
 * bottom up: __notification is built first, then wrapped by __user and then by __root, because
 * object properties initialize in declaration order.
 */
package com.caltavik.felix.readiness.selections

import com.caltavik.felix.readiness.type.GraphQLBoolean
import com.caltavik.felix.readiness.type.NotificationMutation
import com.caltavik.felix.readiness.type.UserMutation
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull

public object MarkReadMutationSelections {
  /**
   * Both fields are non-null Booleans under the same notification field, so one request both marks
   * the given ids and resets the unseen count.
   */
  private val __notification = listOf(
      CompiledField.Builder("markRead", GraphQLBoolean.Companion.type.notNull())
          .arguments(listOf(
              CompiledArgument.Builder("ids",
              CompiledVariable("ids")
            ).build()
          ))
          .build(),
      CompiledField.Builder("resetUnseenNotifCount", GraphQLBoolean.Companion.type.notNull())
          .build()
  )

  private val __user = listOf(CompiledField.Builder(
      "notification", NotificationMutation.Companion.type.notNull())
      .selections(__notification)
      .build())

  public val __root: List<CompiledSelection> = listOf(CompiledField.Builder(
      "user", UserMutation.Companion.type)
      .selections(__user)
      .build())
}
