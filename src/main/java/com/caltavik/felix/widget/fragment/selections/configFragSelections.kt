// Written the way Apollo 3's compiler outputs it, from the fragment in the operation documents.
package com.caltavik.felix.widget.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.caltavik.felix.widget.type.ConfigType
import com.caltavik.felix.widget.type.ConfigValue
import com.caltavik.felix.widget.type.GraphQLString

/**
 * Describes the selections of a config entry: its key, its ConfigType and a value object whose
 * fields come from valueFragSelections. The value can be a BoolValue or a StringValue, so
 * __typename is selected beside the ConfigValue fragment to tell which one arrived.
 */
object configFragSelections {
  /**
   * Must stay declared above __root, because object properties initialise in order and __root
   * would otherwise pick up a null list.
   */
  private val __value: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "ConfigValue",
      possibleTypes = listOf("BoolValue", "StringValue")
    ).selections(valueFragSelections.__root).build(),
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "key",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "type",
      type = ConfigType.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "value",
      type = ConfigValue.type.notNull()
    ).selections(__value).build(),
  )
}
