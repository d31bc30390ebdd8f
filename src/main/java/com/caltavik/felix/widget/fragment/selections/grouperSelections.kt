// Written the way Apollo 3's compiler outputs it, from the fragment in the operation documents.
package com.caltavik.felix.widget.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.caltavik.felix.widget.type.Config
import com.caltavik.felix.widget.type.DashboardWidget
import com.caltavik.felix.widget.type.GraphQLBoolean
import com.caltavik.felix.widget.type.GraphQLInt
import com.caltavik.felix.widget.type.GraphQLString
import com.caltavik.felix.widget.type.Layout
import com.caltavik.felix.widget.type.WidgetLayout

/**
 * Describes a grouper's selections: a required list of config entries and a required list of
 * widget layouts. Each widget layout has required isVisible and colspan values, an optional list
 * of externals built like config entries, and a required widget spread with
 * dashboardWidgetFragSelections. The whole DashboardWidget field tree therefore nests under every
 * layout. Sub-selections are declared before the lists that use them.
 */
object grouperSelections {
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
   * Same content as __config, kept as its own list for the externals field of a widget layout.
   */
  private val __externals_widgetLayouts: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Config",
      possibleTypes = listOf("Config")
    ).selections(configFragSelections.__root).build(),
  )

  private val __widget_widgetLayouts: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "DashboardWidget",
      possibleTypes = listOf("DashboardWidget")
    ).selections(dashboardWidgetFragSelections.__root).build(),
  )

  /**
   * isVisible, colspan and widget are non-null; only externals may be null as a whole, and its
   * items may not.
   */
  private val __widgetLayouts: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "isVisible",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "colspan",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "externals",
      type = Config.type.notNull().list()
    ).selections(__externals_widgetLayouts).build(),
    CompiledField.Builder(
      name = "widget",
      type = DashboardWidget.type.notNull()
    ).selections(__widget_widgetLayouts).build(),
  )

  /**
   * Both root fields are non-null lists of non-null items, the strictest modifier chain used in
   * these selections.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "config",
      type = Config.type.notNull().list().notNull()
    ).selections(__config).build(),
    CompiledField.Builder(
      name = "widgetLayouts",
      type = WidgetLayout.type.notNull().list().notNull()
    ).selections(__widgetLayouts).build(),
  )
}
