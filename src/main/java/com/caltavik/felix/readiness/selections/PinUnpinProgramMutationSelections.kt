package com.caltavik.felix.readiness.selections

import com.caltavik.felix.readiness.type.GraphQLBoolean
import com.caltavik.felix.readiness.type.SeriesMutation
import com.caltavik.felix.readiness.type.UserMutation
import m9.o_2
import m9.q_2
import m9.s_2
import m9.w_2
import m9.y_2

public object PinUnpinProgramMutationSelections {
  /**
   * togglePin takes only pinState; the program it acts on is chosen by the parent "series" field's
   * "id" argument.
   */
  private val __series = listOf(
      q_2.a_2("togglePin", s_2.b(GraphQLBoolean.Companion.type))
          .b(listOf(o_2.a_2("pinState", y_2(
                  "pinState")).a()))
          .c()
  )

  /**
   * The argument key is "id" but the y_2 name is "programId"; renaming one does not rename the
   * other.
   */
  private val __user = listOf(
      q_2.a_2("series", s_2.b(SeriesMutation.Companion.type))
          .b(listOf(o_2.a_2("id", y_2(
                  "programId")).a()))
          .e(__series)
          .c()
  )

  public val __root: List<w_2> = listOf(q_2.a_2(
      "user", UserMutation.Companion.type)
      .e(__user)
      .c())
}
