/*
 * Describes the PinUnpinProgram GraphQL mutation for Apollo, which sets the pin state of one
 * program reached through the user's series field by programId. Both variables are required,
 * matching the Boolean! and ID! declarations in the document. The reply is parsed into nested
 * Data, User and Series classes holding a single togglePin flag.
 */
package com.caltavik.felix.readiness

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.caltavik.felix.readiness.type.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.caltavik.felix.readiness.adapter.PinUnpinProgramMutation_ResponseAdapter
import com.caltavik.felix.readiness.adapter.PinUnpinProgramMutation_VariablesAdapter
import com.caltavik.felix.readiness.selections.PinUnpinProgramMutationSelections
import java.io.IOException

/**
 * pinState is passed as-is to togglePin, so true pins and false unpins. The class never reads the
 * current state first.
 */
data class PinUnpinProgramMutation(
  val pinState: Boolean,
  val programId: String,
) : com.apollographql.apollo3.api.Mutation<PinUnpinProgramMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    PinUnpinProgramMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<PinUnpinProgramMutation.Data> =
      PinUnpinProgramMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
          "data",
          com.caltavik.felix.readiness.type.Mutation.type
      ).selections(PinUnpinProgramMutationSelections.__root).build()

  /**
   * user is nullable, so a reply with a null user still parses into Data.
   */
  data class Data(
    val user: User?,
  ) : com.apollographql.apollo3.api.Mutation.Data

  data class User(
    val series: Series,
  )

  data class Series(
    val togglePin: Boolean,
  )

  companion object {
    const val OPERATION_ID: String =
        "969c0e7d77d4a09ca8f17b0d4af7de52b2d69e0a655ed10d608f329a7e746401"

    val OPERATION_DOCUMENT: String
      get() =
        "mutation PinUnpinProgram(\$pinState: Boolean!, \$programId: ID!) { user { series(id: \$programId) { togglePin(pinState: \$pinState) } } }"

    const val OPERATION_NAME: String = "PinUnpinProgram"
  }
}
