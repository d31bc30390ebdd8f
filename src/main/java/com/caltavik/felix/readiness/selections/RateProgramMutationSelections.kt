package com.caltavik.felix.readiness.selections

import com.caltavik.felix.readiness.type.GraphQLBoolean
import com.caltavik.felix.readiness.type.SeriesMutation
import com.caltavik.felix.readiness.type.UserMutation
import m9.o_2
import m9.q_2
import m9.s_2
import m9.w_2
import m9.y_2

public object RateProgramMutationSelections {
  /**
   * The whole rating goes in one "input" value; the rated series is chosen by the parent's "id"
   * argument.
   */
  private val __series = listOf(
      q_2.a_2("rate", s_2.b(GraphQLBoolean.Companion.type))
          .b(listOf(o_2.a_2("input", y_2("input")).a()))
          .c()
  )

  private val __user = listOf(q_2.a_2(
      "series", s_2.b(SeriesMutation.Companion.type))
      .b(listOf(o_2.a_2("id",
          y_2("programId")).a()
      ))
      .e(__series)
      .c())

  public val __root: List<w_2> = listOf(q_2.a_2(
      "user", UserMutation.Companion.type)
      .e(__user)
      .c())
}
