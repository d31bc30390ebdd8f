/*
 * Defines an Apollo GraphQL mutation with no variables that asks the server to reset the user's
 * unseen notification count. The client sends either OPERATION_DOCUMENT or OPERATION_ID, and the
 * generated response adapter parses the reply into Data, User and Notification, ending in one
 * boolean flag.
 */
package com.caltavik.felix.readiness

import com.caltavik.felix.readiness.adapter.ResetUnseenNotificationCountMutation_ResponseAdapter
import com.caltavik.felix.readiness.selections.ResetUnseenNotificationCountMutationSelections
import com.caltavik.felix.readiness.type.Mutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

class ResetUnseenNotificationCountMutation : com.apollographql.apollo3.api.Mutation<ResetUnseenNotificationCountMutation.Data> {
  override fun rootField(): CompiledField = CompiledField.Builder(
    "data",
    Mutation.type
  ).selections(ResetUnseenNotificationCountMutationSelections.__root).build()

  override fun adapter(): Adapter<Data> {
    return ResetUnseenNotificationCountMutation_ResponseAdapter.Data.obj()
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
   * Left empty because the operation declares no variables.
   */
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters) {
  }

  /**
   * With no variables, every instance of this exact class is equal, and hashCode matches this by
   * using the class's hash. An instance of a subclass is never equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other == null || other.javaClass != ResetUnseenNotificationCountMutation::class.java)
      return false

    return true
  }

  override fun hashCode(): Int = ResetUnseenNotificationCountMutation::class.hashCode()

  /**
   * Only user is nullable; notification and its flag are not, matching the selection in
   * OPERATION_DOCUMENT.
   */
  data class Data(
    val user: User?
  ) : com.apollographql.apollo3.api.Mutation.Data

  data class User(
    val notification: Notification
  )

  data class Notification(
    val resetUnseenNotifCount: Boolean
  )

  companion object {
    /**
     * Apollo can send this id in place of the document text, so the id and OPERATION_DOCUMENT must
     * change together.
     */
    const val OPERATION_ID: String =
        "8da7e9720f955e3a3c481ee4efe0faa4751f5bf77ea97fed5d2c94650e83c9c3"

    val OPERATION_DOCUMENT: String
      get() = "mutation ResetUnseenNotificationCountMutation { user { notification { resetUnseenNotifCount } } }"

    const val OPERATION_NAME: String = "ResetUnseenNotificationCountMutation"
  }
}
