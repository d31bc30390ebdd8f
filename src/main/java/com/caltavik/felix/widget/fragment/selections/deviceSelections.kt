// Written the way Apollo 3's compiler outputs it, from the fragment in the operation documents.
package com.caltavik.felix.widget.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.caltavik.felix.widget.type.Config
import com.caltavik.felix.widget.type.GraphQLInt
import com.caltavik.felix.widget.type.GraphQLString
import com.caltavik.felix.widget.type.Grouper
import com.caltavik.felix.widget.type.Lane
import com.caltavik.felix.widget.type.LaneElement

/**
 * Describes a selection set with an optional widget count, an optional list of config entries and
 * an optional list of lanes. Each lane carries an optional colspan plus lists of groupers and of
 * elements, and each of those objects is resolved through a fragment after its __typename. The
 * private lists are declared innermost first, so every list already exists when an outer one
 * refers to it.
 */
object deviceSelections {
  private val __config: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Config",
      possibleTypes = listOf("Config")
    ).selections(configFragSelections.__root).build(),
  )

  private val __groupers_lanes: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Grouper",
      possibleTypes = listOf("Grouper")
    ).selections(grouperSelections.__root).build(),
  )

  /**
   * An element may be a Grouper or a PageSection, and __typename lets the reader tell the two
   * apart; its fields come from laneElementSelections.
   */
  private val __elements_lanes: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "LaneElement",
      possibleTypes = listOf("Grouper", "PageSection")
    ).selections(laneElementSelections.__root).build(),
  )

  /**
   * groupers and elements are nullable lists whose items may not be null.
   */
  private val __lanes: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "colspan",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "groupers",
      type = Grouper.type.notNull().list()
    ).selections(__groupers_lanes).build(),
    CompiledField.Builder(
      name = "elements",
      type = LaneElement.type.notNull().list()
    ).selections(__elements_lanes).build(),
  )

  /**
   * totalWidgets is the only scalar at this level, and it may be null.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "totalWidgets",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "config",
      type = Config.type.notNull().list()
    ).selections(__config).build(),
    CompiledField.Builder(
      name = "lanes",
      type = Lane.type.notNull().list()
    ).selections(__lanes).build(),
  )
}
