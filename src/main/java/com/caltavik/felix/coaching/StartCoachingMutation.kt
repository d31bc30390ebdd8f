/*
 * Describes a GraphQL mutation for Apollo that starts coaching, taking a single CoachFilter as its
 * only variable. serializeVariables hands this instance to the variables adapter to write the
 * filter as JSON. The response adapter reads the reply into Data, whose nullable startCoaching
 * field wraps a nested startCoaching result carrying a status and an optional message. rootField
 * binds parsing to the selection set rooted at the Mutation type.
 */
package com.caltavik.felix.coaching

import com.caltavik.felix.coaching.adapter.StartCoachingMutation_ResponseAdapter
import com.caltavik.felix.coaching.adapter.StartCoachingMutation_VariablesAdapter
import com.caltavik.felix.coaching.selections.StartCoachingMutationSelections
import com.caltavik.felix.coaching.type.CoachFilter
import com.caltavik.felix.coaching.type.Mutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class StartCoachingMutation(
  val filter: CoachFilter,
) : com.apollographql.apollo3.api.Mutation<StartCoachingMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun document(): String = OPERATION_DOCUMENT

  override fun rootField(): CompiledField = CompiledField.Builder("data",
        Mutation.type
        ).selections(StartCoachingMutationSelections.__root).build()

  override fun adapter(): Adapter<Data> = StartCoachingMutation_ResponseAdapter.Data.obj()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit = StartCoachingMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  data class Data(
    val startCoaching: StartCoaching?,
  ) : com.apollographql.apollo3.api.Mutation.Data

  /**
   * The reply nests a field named startCoaching inside another field of the same name.
   * StartCoaching1 models the inner one, and the suffix keeps the two class names apart.
   */
  data class StartCoaching(
    val startCoaching: StartCoaching1,
  )

  /**
   * status is always present as a non-null Int, while message may be null.
   */
  data class StartCoaching1(
    val status: Int,
    val message: String?,
  )

  companion object {
    const val OPERATION_ID: String = "0f06b0704a3683188403db9d55f4a10df61562032dd3cedfec9ae4773780d04c"

    /**
     * The getter builds this string again on each access. ${'$'} yields the literal dollar sign
     * that GraphQL needs for the filter variable.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation startCoaching(${'$'}filter: CoachFilter!) { startCoaching { startCoaching(filter: ${'$'}filter) { status message } } }"

    const val OPERATION_NAME: String = "startCoaching"
  }
}
