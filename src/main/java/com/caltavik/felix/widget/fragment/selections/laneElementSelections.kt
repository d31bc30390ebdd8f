// Written the way Apollo 3's compiler outputs it, from the fragment in the operation documents.
package com.caltavik.felix.widget.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.caltavik.felix.widget.type.Config
import com.caltavik.felix.widget.type.GraphQLID
import com.caltavik.felix.widget.type.GraphQLString
import com.caltavik.felix.widget.type.Grouper

/**
 * Compiled selections for a value that is either a Grouper or a PageSection; __root is the entry
 * point, and the private lists are its nested branches.
 */
object laneElementSelections {
  /**
   * Sits above __root because object properties initialize in declaration order, and __root reads
   * this list while it is being built; each private list here follows that rule. It re-selects
   * __typename and spreads the shared Grouper fields.
   */
  private val __onGrouper: List<CompiledSelection> = listOf(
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
   * Applied to each item of a PageSection's config list: __typename plus the shared Config fields
   * from configFragSelections.
   */
  private val __config_onPageSection: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Config",
      possibleTypes = listOf("Config")
    ).selections(configFragSelections.__root).build(),
  )

  /**
   * Same content as __onGrouper, applied to each groupers item, so a change to grouperSelections
   * reaches both.
   */
  private val __groupers_onPageSection: List<CompiledSelection> = listOf(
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
   * PageSection fields: id is required and name nullable; config is a required list of non-null
   * items, and groupers an optional list of non-null items.
   */
  private val __onPageSection: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "config",
      type = Config.type.notNull().list().notNull()
    ).selections(__config_onPageSection).build(),
    CompiledField.Builder(
      name = "groupers",
      type = Grouper.type.notNull().list()
    ).selections(__groupers_onPageSection).build(),
  )

  /**
   * A branch applies only when __typename is in its possibleTypes, so an object of any other type
   * yields just __typename.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Grouper",
      possibleTypes = listOf("Grouper")
    ).selections(__onGrouper).build(),
    CompiledFragment.Builder(
      typeCondition = "PageSection",
      possibleTypes = listOf("PageSection")
    ).selections(__onPageSection).build(),
  )
}
