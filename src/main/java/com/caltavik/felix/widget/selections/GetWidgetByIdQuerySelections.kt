/*
 * Describes, as Apollo compiled selections, the fields the widget-by-id query reads: one widget of
 * the user, chosen by the id variable with the shared widget fragment's fields, and the company's
 * mobile widget config.
 */
package com.caltavik.felix.widget.selections

import com.caltavik.felix.widget.fragment.selections.widgetFragSelections
import com.caltavik.felix.widget.type.CompanyQuery
import com.caltavik.felix.widget.type.GraphQLString
import com.caltavik.felix.widget.type.UserQuery
import com.caltavik.felix.widget.type.Widget
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull


internal object GetWidgetByIdQuerySelections {
  /**
   * __typename is read so the runtime can confirm the returned object is a Widget before applying
   * the fragment's fields.
   */
  private val __getWidget: List<CompiledSelection> = listOf(
      CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
      CompiledFragment.Builder(
          "Widget",
          listOf(
              "Widget"
          )
      ).selections(widgetFragSelections.__root).build()
  )

  /**
   * getWidget is required, and its id argument is bound to the operation variable id.
   */
  private val __user: List<CompiledSelection> = listOf(
      CompiledField.Builder("getWidget", Widget.type.notNull()).arguments(listOf(
          CompiledArgument.Builder("id", CompiledVariable("id")).build()
      )).selections(__getWidget).build()
  )

  private val __company: List<CompiledSelection> = listOf(
      CompiledField.Builder("mobileWidgetsConfig", GraphQLString.type).build()
  )

  /**
   * Both user and company are nullable roots.
   */
  val __root: List<CompiledSelection> = listOf(
      CompiledField.Builder("user", UserQuery.type).selections(__user).build(),
      CompiledField.Builder("company", CompanyQuery.type).selections(__company).build()
  )
}
