package com.caltavik.felix.readiness

import com.caltavik.felix.readiness.adapter.ResetUnseenNotificationCountMutation_ResponseAdapter
import com.caltavik.felix.readiness.selections.ResetUnseenNotificationCountMutationSelections
import com.caltavik.felix.readiness.type.Mutation
import m9.b_2
import m9.d
import m9.k0_2
import m9.o0_2
import m9.q_2
import m9.z_2
import q9.g_2

/**
 * This operation takes no variables, so every instance describes the same request.
 */
class ResetUnseenNotificationCountMutation : k0_2<ResetUnseenNotificationCountMutation.Data> {
  fun rootField(): q_2 = q_2.a_2(
    "data",
    Mutation.type
  ).e(ResetUnseenNotificationCountMutationSelections.__root).c()

  override fun adapter(): b_2<Data> {
    return ResetUnseenNotificationCountMutation_ResponseAdapter.Data.d()
  }

  override fun id(): String {
    return OPERATION_ID
  }

  override fun document(): String {
    return OPERATION_DOCUMENT
  }

  override fun name(): String {
    return OPERATION_NAME
  }

  /**
   * Nothing is written because the operation declares no variables.
   */
  override fun serializeVariables(
    writer: g_2,
    customScalarAdapters: z_2) {
  }

  /**
   * Any two instances are equal. hashCode is derived from the class alone to stay consistent with
   * this.
   */
  override fun equals(other: Any?): Boolean {
    if (other == null || other.javaClass != ResetUnseenNotificationCountMutation::class.java)
      return false

    return true
  }

  override fun hashCode(): Int = ResetUnseenNotificationCountMutation::class.hashCode()

  data class Data(
    val user: User?
  ) : o0_2.a_2

  data class User(
    val notification: Notification
  )

  data class Notification(
    val resetUnseenNotifCount: Boolean
  )

  companion object {
    const val OPERATION_ID: String =
        "8da7e9720f955e3a3c481ee4efe0faa4751f5bf77ea97fed5d2c94650e83c9c3"

    /**
     * Data, User and Notification mirror this selection set, so a change here must be matched in
     * those classes.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation ResetUnseenNotificationCountMutation { user { notification { resetUnseenNotifCount } } }"

    const val OPERATION_NAME: String = "ResetUnseenNotificationCountMutation"
  }
}
