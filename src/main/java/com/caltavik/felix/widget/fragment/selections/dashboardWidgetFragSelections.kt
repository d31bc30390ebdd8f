// Written the way Apollo 3's compiler outputs it, from the fragment in the operation documents.
package com.caltavik.felix.widget.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.caltavik.felix.widget.type.Config
import com.caltavik.felix.widget.type.DataMapper
import com.caltavik.felix.widget.type.DataSource
import com.caltavik.felix.widget.type.EnvVars
import com.caltavik.felix.widget.type.GraphQLBoolean
import com.caltavik.felix.widget.type.GraphQLID
import com.caltavik.felix.widget.type.GraphQLString
import com.caltavik.felix.widget.type.Layout
import com.caltavik.felix.widget.type.Url

/**
 * Describes the fields selected on a DashboardWidget: the same twelve fields, in the same order
 * and with the same nullability, that WidgetFragImpl_ResponseAdapter reads. Each object-valued
 * field gets a private sub-selection that asks for __typename and spreads another fragment's root
 * selections, and __root attaches these sub-selections to its fields. The private lists are
 * declared before __root because it reads them during initialisation.
 */
object dashboardWidgetFragSelections {
  /**
   * Each sub-selection here has a single possible type equal to its type condition, so the spread
   * applies whenever the object is of that type.
   */
  private val __data: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "DataSource",
      possibleTypes = listOf("DataSource")
    ).selections(dataFragSelections.__root).build(),
  )

  /**
   * Layout and Config follow the same pattern, pulling in layoutFragSelections and
   * configFragSelections.
   */
  private val __layout: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Layout",
      possibleTypes = listOf("Layout")
    ).selections(layoutFragSelections.__root).build(),
  )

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

  /**
   * Used for the optional environment field, with its fragment fields taken from
   * widgetEnvFragSelections.
   */
  private val __environment: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "EnvVars",
      possibleTypes = listOf("EnvVars")
    ).selections(widgetEnvFragSelections.__root).build(),
  )

  /**
   * Plain scalar fields only, so no __typename is selected; isOptional is the one nullable entry.
   */
  private val __mobileMapper: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "mapTo",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "mapPath",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "isOptional",
      type = GraphQLBoolean.type
    ).build(),
  )

  /**
   * Type modifiers read inside out: Config.type.notNull().list() is a nullable list of non-null
   * items, and DataMapper.type.notNull().list().notNull() is a non-null list of non-null items,
   * matching List<Config>? and List<MobileMapper> in WidgetFrag; localeUrl uses the Url scalar
   * type.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "learnerName",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "learnerDescription",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "description",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "localeUrl",
      type = Url.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "data",
      type = DataSource.type.notNull()
    ).selections(__data).build(),
    CompiledField.Builder(
      name = "layout",
      type = Layout.type.notNull()
    ).selections(__layout).build(),
    CompiledField.Builder(
      name = "config",
      type = Config.type.notNull().list()
    ).selections(__config).build(),
    CompiledField.Builder(
      name = "environment",
      type = EnvVars.type
    ).selections(__environment).build(),
    CompiledField.Builder(
      name = "mobileMapper",
      type = DataMapper.type.notNull().list().notNull()
    ).selections(__mobileMapper).build(),
    CompiledField.Builder(
      name = "ruleMapper",
      type = GraphQLString.type
    ).build(),
  )
}
