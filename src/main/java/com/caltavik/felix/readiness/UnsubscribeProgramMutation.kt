/*
 * Describes the GraphQL mutation that unsubscribes the user from a series chosen by programId, in
 * the shape the Apollo runtime expects. The runtime takes the request text from id, document and
 * name. It calls serializeVariables to write programId. It then decodes the reply through
 * adapter() into Data, whose optional user holds a series with a single unsubscribe flag.
 */
package com.caltavik.felix.readiness

import com.caltavik.felix.readiness.adapter.UnsubscribeProgramMutation_ResponseAdapter
import com.caltavik.felix.readiness.adapter.UnsubscribeProgramMutation_VariablesAdapter
import com.caltavik.felix.readiness.selections.UnsubscribeProgramMutationSelections
import com.caltavik.felix.readiness.type.Mutation
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Unsubscribe User to the Program by programId.
 */
data class UnsubscribeProgramMutation(
    val programId: String,
) : com.apollographql.apollo3.api.Mutation<UnsubscribeProgramMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * The root field is named data and has type Mutation. Its selection set comes from the
   * selections object and describes the same tree that the response adapter reads.
   */
  override fun rootField(): CompiledField =
      CompiledField.Builder("data", Mutation.type)
          .selections(UnsubscribeProgramMutationSelections.__root).build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Delegates to the variables adapter, which writes programId from this instance.
    UnsubscribeProgramMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): com.apollographql.apollo3.api.Adapter<Data> = UnsubscribeProgramMutation_ResponseAdapter.Data.obj()

  data class Series(
    val unsubscribe: Boolean,
  )

  data class User(
    val series: Series,
  )

  /**
   * Only user may be null; series and its unsubscribe flag are both non-null.
   */
  data class Data(
    val user: User?,
  ) : com.apollographql.apollo3.api.Mutation.Data

  companion object {
    const val OPERATION_ID: String =
        "b5f47bde9e60fe661224d209ba5b4a52969f9b65a2b2a999bda6041e15947290"

    const val OPERATION_NAME: String = "UnsubscribeProgram"

    val OPERATION_DOCUMENT: String
      get() = "mutation UnsubscribeProgram(${'$'}programId: ID!) { user { series(id: ${'$'}programId) { unsubscribe } } }"
  }
}
