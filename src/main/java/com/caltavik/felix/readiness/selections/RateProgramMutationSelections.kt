/*
 * Describes the selection tree for a mutation that reaches user → series(id) and calls rate with
 * the input variable, which returns a non-null Boolean. The series step matches
 * PinUnpinProgramMutationSelections: argument key id, bound to the programId variable.
 */
package com.caltavik.felix.readiness.selections

import com.caltavik.felix.readiness.type.GraphQLBoolean
import com.caltavik.felix.readiness.type.SeriesMutation
import com.caltavik.felix.readiness.type.UserMutation
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull

public object RateProgramMutationSelections {
  /**
   * The whole input object is one variable, so its contents are set by the caller and not by this
   * selection.
   */
  private val __series = listOf(
      CompiledField.Builder("rate", GraphQLBoolean.Companion.type.notNull())
          .arguments(listOf(CompiledArgument.Builder("input", CompiledVariable("input")).build()))
          .build()
  )

  private val __user = listOf(CompiledField.Builder(
      "series", SeriesMutation.Companion.type.notNull())
      .arguments(listOf(CompiledArgument.Builder("id",
          CompiledVariable("programId")).build()
      ))
      .selections(__series)
      .build())

  public val __root: List<CompiledSelection> = listOf(CompiledField.Builder(
      "user", UserMutation.Companion.type)
      .selections(__user)
      .build())
}
