/*
 * Describes the selection tree for a mutation that reaches user → series(id) and calls togglePin
 * with the pinState variable, which returns a non-null Boolean. Each list is defined before the
 * list that nests it, because object properties initialize top to bottom.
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

public object PinUnpinProgramMutationSelections {
  /**
   * pinState comes whole from the operation variables, and this selection sets no literal value
   * for it.
   */
  private val __series = listOf(
      CompiledField.Builder("togglePin", GraphQLBoolean.Companion.type.notNull())
          .arguments(listOf(CompiledArgument.Builder("pinState", CompiledVariable(
                  "pinState")).build()))
          .build()
  )

  /**
   * The argument key is "id" but the CompiledVariable name is "programId"; renaming one does not rename the
   * other.
   */
  private val __user = listOf(
      CompiledField.Builder("series", SeriesMutation.Companion.type.notNull())
          .arguments(listOf(CompiledArgument.Builder("id", CompiledVariable(
                  "programId")).build()))
          .selections(__series)
          .build()
  )

  /**
   * Only the root user field is nullable (UserMutation without notNull), while series and
   * togglePin below it are marked non-null.
   */
  public val __root: List<CompiledSelection> = listOf(CompiledField.Builder(
      "user", UserMutation.Companion.type)
      .selections(__user)
      .build())
}
