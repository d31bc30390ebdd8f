package com.caltavik.felix.readiness.selections

import com.caltavik.felix.readiness.type.GraphQLBoolean
import com.caltavik.felix.readiness.type.NotificationMutation
import com.caltavik.felix.readiness.type.UserMutation
import m9.q_2
import m9.s_2
import m9.w_2

public object ResetUnseenNotificationCountMutationSelections {
  /**
   * Holds only resetUnseenNotifCount. MarkReadMutationSelections selects the same field under the
   * same path, together with markRead.
   */
  private val __notification = listOf(q_2.a_2(
      "resetUnseenNotifCount", s_2.b(GraphQLBoolean.Companion.type))
      .c())

  private val __user = listOf(q_2.a_2(
      "notification", s_2.b(NotificationMutation.Companion.type))
      .e(__notification)
      .c())

  public val __root: List<w_2> = listOf(q_2.a_2(
      "user", UserMutation.Companion.type)
      .e(__user)
      .c())
}
