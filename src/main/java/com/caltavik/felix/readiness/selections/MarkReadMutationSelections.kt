package com.caltavik.felix.readiness.selections

import com.caltavik.felix.readiness.type.GraphQLBoolean
import com.caltavik.felix.readiness.type.NotificationMutation
import com.caltavik.felix.readiness.type.UserMutation
import m9.o_2
import m9.q_2
import m9.s_2
import m9.w_2
import m9.y_2

public object MarkReadMutationSelections {
  /**
   * Both fields share the one "notification" parent, so this selection asks for markRead and
   * resetUnseenNotifCount in the same request.
   */
  private val __notification = listOf(
      q_2.a_2("markRead", s_2.b(GraphQLBoolean.Companion.type))
          .b(listOf(
              o_2.a_2("ids",
              y_2("ids")
            ).a()
          ))
          .c(),
      q_2.a_2("resetUnseenNotifCount", s_2.b(GraphQLBoolean.Companion.type))
          .c()
  )

  private val __user = listOf(q_2.a_2(
      "notification", s_2.b(NotificationMutation.Companion.type))
      .e(__notification)
      .c())

  /**
   * Must stay last: object properties initialise top to bottom, so __user would still be null here
   * if it were declared below.
   */
  public val __root: List<w_2> = listOf(q_2.a_2(
      "user", UserMutation.Companion.type)
      .e(__user)
      .c())
}
