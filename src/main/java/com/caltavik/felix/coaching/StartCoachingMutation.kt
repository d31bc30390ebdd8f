package com.caltavik.felix.coaching

import com.caltavik.felix.coaching.adapter.StartCoachingMutation_ResponseAdapter
import com.caltavik.felix.coaching.adapter.StartCoachingMutation_VariablesAdapter
import com.caltavik.felix.coaching.selections.StartCoachingMutationSelections
import com.caltavik.felix.coaching.type.CoachFilter
import com.caltavik.felix.coaching.type.Mutation
import m9.b_2
import m9.d_2
import m9.k0_2
import m9.o0_2
import m9.q_2
import m9.z_2
import q9.g_2

data class StartCoachingMutation(
  val filter: CoachFilter,
) : k0_2<StartCoachingMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun document(): String = OPERATION_DOCUMENT

  fun rootField(): q_2 = q_2.a_2("data",
        Mutation.type
        ).e(StartCoachingMutationSelections.__root).c()

  override fun adapter(): b_2<Data> = d_2.d(StartCoachingMutation_ResponseAdapter.Data)

  override fun serializeVariables(writer: g_2, customScalarAdapters: z_2): Unit = StartCoachingMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  /**
   * The outer startCoaching may be null; when it is present, its nested startCoaching is always
   * set.
   */
  data class Data(
    val startCoaching: StartCoaching?,
  ) : o0_2.a_2

  data class StartCoaching(
    val startCoaching: StartCoaching1,
  )

  /**
   * status is never null, but message may be, so callers must handle an absent message.
   */
  data class StartCoaching1(
    val status: Int,
    val message: String?,
  )

  companion object {
    const val OPERATION_ID: String = "0f06b0704a3683188403db9d55f4a10df61562032dd3cedfec9ae4773780d04c"

    val OPERATION_DOCUMENT: String
      get() = "mutation startCoaching(${'$'}filter: CoachFilter!) { startCoaching { startCoaching(filter: ${'$'}filter) { status message } } }"

    const val OPERATION_NAME: String = "startCoaching"
  }
}
