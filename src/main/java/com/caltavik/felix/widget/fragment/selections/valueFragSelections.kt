// Written the way Apollo 3's compiler outputs it, from the fragment in the operation documents.
package com.caltavik.felix.widget.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.caltavik.felix.widget.type.GraphQLBoolean
import com.caltavik.felix.widget.type.GraphQLString

/**
 * Compiled selections for a value that carries either a boolean or a string, told apart by
 * __typename.
 */
object valueFragSelections {
  /**
   * Read only for a BoolValue, where boolValue is required.
   */
  private val __onBoolValue: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "boolValue",
      type = GraphQLBoolean.type.notNull()
    ).build(),
  )

  /**
   * Read only for a StringValue, where stringValue is required.
   */
  private val __onStringValue: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "stringValue",
      type = GraphQLString.type.notNull()
    ).build(),
  )

  /**
   * Any other typename matches neither branch, so only __typename is selected.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "BoolValue",
      possibleTypes = listOf("BoolValue")
    ).selections(__onBoolValue).build(),
    CompiledFragment.Builder(
      typeCondition = "StringValue",
      possibleTypes = listOf("StringValue")
    ).selections(__onStringValue).build(),
  )
}
