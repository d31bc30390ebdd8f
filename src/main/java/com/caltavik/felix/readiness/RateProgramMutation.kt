/*
 * Describes a GraphQL mutation that rates one series, identified by programId, and returns the
 * Boolean rate field. The runtime writes both variables through the variables adapter, sends the
 * document with its name and id, and parses the reply through the response adapter into Data, User
 * and Series. The root field built from the generated selections describes that same shape.
 */
package com.caltavik.felix.readiness

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.caltavik.felix.readiness.type.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.caltavik.felix.readiness.adapter.RateProgramMutation_ResponseAdapter
import com.caltavik.felix.readiness.adapter.RateProgramMutation_VariablesAdapter
import com.caltavik.felix.readiness.selections.RateProgramMutationSelections
import com.caltavik.felix.readiness.type.SeriesRatingInput

/**
 * Both values are required, matching the non-null SeriesRatingInput! and ID! variables declared in
 * the document.
 */
data class RateProgramMutation(
    val input: SeriesRatingInput,
    val programId: String
) : com.apollographql.apollo3.api.Mutation<RateProgramMutation.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters) {
    RateProgramMutation_VariablesAdapter.toJson(writer, customScalarAdapters,
        this)
  }

  override fun adapter(): Adapter<Data> = RateProgramMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder("data",
      com.caltavik.felix.readiness.type.Mutation.type)
      .selections(RateProgramMutationSelections.__root)
      .build()

  /**
   * user may be null, but series and rate are declared non-null.
   */
  data class Data(
    val user: User?
  ) : com.apollographql.apollo3.api.Mutation.Data

  data class User(
    val series: Series
  )

  data class Series(
    val rate: Boolean
  )

  companion object {
    const val OPERATION_ID: String =
        "bb1db16f371ec9a07a81969072399fcfff53f4a584e8916bcea1cd3f02819ba4"

    val OPERATION_DOCUMENT: String
      get() =
          "mutation RateProgram(${'$'}input: SeriesRatingInput!, ${'$'}programId: ID!) { user { series(id: ${'$'}programId) { rate(input: ${'$'}input) } } }"

    const val OPERATION_NAME: String = "RateProgram"
  }
}
