/*
 * Describes the markRead GraphQL mutation for Apollo. It sends an optional list of ids and, in the
 * same request, resets the user's unseen notification count. serializeVariables writes the ids
 * through the generated variables adapter. adapter() parses the reply into nested Data, User and
 * Notification classes whose shape follows the selection set in the document.
 */
package com.caltavik.felix.readiness

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.caltavik.felix.readiness.type.Mutation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.caltavik.felix.readiness.adapter.MarkReadMutation_ResponseAdapter
import com.caltavik.felix.readiness.adapter.MarkReadMutation_VariablesAdapter
import com.caltavik.felix.readiness.selections.MarkReadMutationSelections
import java.io.IOException

/**
 * ids defaults to Optional.Absent, which leaves the variable out of the request. The document
 * declares it as a nullable list, so omitting it is allowed.
 */
data class MarkReadMutation(
  val ids: Optional<List<String>?> = Optional.Absent,
) : com.apollographql.apollo3.api.Mutation<MarkReadMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    MarkReadMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<MarkReadMutation.Data> =
      MarkReadMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
          "data",
          com.caltavik.felix.readiness.type.Mutation.type
      ).selections(MarkReadMutationSelections.__root).build()

  /**
   * user is nullable, so a reply with a null user still parses into Data.
   */
  data class Data(
    val user: User?,
  ) : com.apollographql.apollo3.api.Mutation.Data

  data class User(
    val notification: Notification,
  )

  data class Notification(
    val markRead: Boolean,
    val resetUnseenNotifCount: Boolean,
  )

  companion object {
    const val OPERATION_ID: String =
        "288aaf10da7bb53aeca6d6d806389de3b414ac5141b72706d774e462c363e3e2"

    val OPERATION_DOCUMENT: String
      get() =
        "mutation markRead(\$ids: [ID!]) { user { notification { markRead(ids: \$ids) resetUnseenNotifCount } } }"

    const val OPERATION_NAME: String = "markRead"
  }
}
