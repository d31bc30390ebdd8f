// Written the way Apollo 3's compiler outputs it, from the fragment in the operation documents.
package com.caltavik.felix.widget.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.caltavik.felix.widget.type.Component
import com.caltavik.felix.widget.type.Config
import com.caltavik.felix.widget.type.GraphQLID
import com.caltavik.felix.widget.type.GraphQLString
import com.caltavik.felix.widget.type.Url

/**
 * Compiled selections for a layout object: scalar fields first, then the component and the two
 * Config lists with their nested selections.
 */
object layoutFragSelections {
  /**
   * Declared ahead of __root, which reads it during initialization. The single required component
   * object gets __typename and the fields of componentFragSelections.
   */
  private val __component: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Component",
      possibleTypes = listOf("Component")
    ).selections(componentFragSelections.__root).build(),
  )

  /**
   * Applied to every config item. It is identical to __environment, since both spread
   * configFragSelections.__root, so a change to the Config selection reaches both.
   */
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
   * Applied to every environment item, with the same shape as __config.
   */
  private val __environment: List<CompiledSelection> = listOf(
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
   * id, name, localeUrl and component are required, and description may be null; localeUrl uses
   * the Url scalar type rather than a plain string. config and environment may be absent, but a
   * list that is present holds no null items.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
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
      name = "component",
      type = Component.type.notNull()
    ).selections(__component).build(),
    CompiledField.Builder(
      name = "config",
      type = Config.type.notNull().list()
    ).selections(__config).build(),
    CompiledField.Builder(
      name = "environment",
      type = Config.type.notNull().list()
    ).selections(__environment).build(),
  )
}
