/*
 * Declares, as Apollo compiled selections, the fields fetched for the EnvVars object that
 * widgetFragSelections selects under its environment field. That object has three list fields,
 * widget, request and layout, each holding Config items. For every item the selection asks for
 * __typename and, when that type is Config, splices in configFragSelections.__root. The three
 * private sub-lists are identical and exist only to be attached under __root.
 */
package com.caltavik.felix.widget.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.caltavik.felix.widget.type.Config
import com.caltavik.felix.widget.type.GraphQLString
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

object widgetEnvFragSelections {
  /**
   * Selection applied to each element of the widget list; request and layout below repeat it
   * exactly.
   */
  private val __widget: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Config",
      possibleTypes = listOf(
        "Config"
      )
    ).selections(configFragSelections.__root).build(),
  )

  private val __request: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Config",
      possibleTypes = listOf(
        "Config"
      )
    ).selections(configFragSelections.__root).build(),
  )

  private val __layout: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Config",
      possibleTypes = listOf(
        "Config"
      )
    ).selections(configFragSelections.__root).build(),
  )

  /**
   * Must stay after the three sub-lists, because object properties initialize in textual order and
   * a sub-list declared later would still be null here. Each list type is nullable while its
   * elements are not.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "widget",
      type = Config.type.notNull().list()
    ).selections(__widget).build(),
    CompiledField.Builder(
      name = "request",
      type = Config.type.notNull().list()
    ).selections(__request).build(),
    CompiledField.Builder(
      name = "layout",
      type = Config.type.notNull().list()
    ).selections(__layout).build(),
  )
}
