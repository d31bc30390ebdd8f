/*
 * Describes, as Apollo compiled selections, the fields the page-by-id query reads: the company's
 * mobile widget config and one page, fetched by id and filtered by supported widgets. The page's
 * devices hold web, mobile and tablet layouts. Each layout is read only when its boolean operation
 * variable is true, so a caller picks the layouts it needs. The lists are declared leaf first and
 * nested upward into __root, since the object initializes its properties in declaration order.
 * Everything hangs off company, and no user field is read.
 */
package com.caltavik.felix.widget.selections

import com.caltavik.felix.widget.fragment.selections.deviceSelections
import com.caltavik.felix.widget.type.CompanyQuery
import com.caltavik.felix.widget.type.Device
import com.caltavik.felix.widget.type.Devices
import com.caltavik.felix.widget.type.GraphQLID
import com.caltavik.felix.widget.type.GraphQLString
import com.caltavik.felix.widget.type.Page
import com.caltavik.felix.widget.type.PageQuery
import com.caltavik.felix.widget.type.StaticWidgetIdKeyPair
import com.caltavik.felix.widget.type.Url
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledCondition
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull


internal object GetPageByIdQuerySelections {
  /**
   * web, mobile and tablet use identical selections, __typename plus the shared Device fragment,
   * kept as one separate list per field.
   */
  private val __web: List<CompiledSelection> = listOf(
      CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
      CompiledFragment.Builder(
          "Device",
          listOf(
              "Device"
          )
      ).selections(deviceSelections.__root).build()
  )

  private val __mobile: List<CompiledSelection> = listOf(
      CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
      CompiledFragment.Builder(
          "Device",
          listOf(
              "Device"
          )
      ).selections(deviceSelections.__root).build()
  )

  private val __tablet: List<CompiledSelection> = listOf(
      CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
      CompiledFragment.Builder(
          "Device",
          listOf(
              "Device"
          )
      ).selections(deviceSelections.__root).build()
  )

  private val __devices: List<CompiledSelection> = listOf(
      CompiledField.Builder("web", Device.type.notNull()).condition(listOf(
          CompiledCondition(
              "isWeb",
              false
          )
      )).selections(__web).build(),
      CompiledField.Builder("mobile", Device.type).condition(listOf(
          CompiledCondition(
              "isMobile",
              false
          )
      )).selections(__mobile).build(),
      CompiledField.Builder("tablet", Device.type).condition(listOf(
          CompiledCondition(
              "isTablet",
              false
          )
      )).selections(__tablet).build()
  )

  private val __staticWidgetsMap: List<CompiledSelection> = listOf(
      CompiledField.Builder("id", GraphQLID.type.notNull()).build(),
      CompiledField.Builder("key", GraphQLString.type.notNull()).build()
  )

  /**
   * staticWidgetsMap is a nullable list of non-null id and key pairs.
   */
  private val __getPageById: List<CompiledSelection> = listOf(
      CompiledField.Builder("id", GraphQLID.type.notNull()).build(),
      CompiledField.Builder("localeUrl", Url.type.notNull()).build(),
      CompiledField.Builder("devices", Devices.type.notNull()).selections(__devices).build(),
      CompiledField.Builder("staticWidgetsMap",
          StaticWidgetIdKeyPair.type.notNull().list())
          .selections(__staticWidgetsMap).build()
  )

  /**
   * Both arguments come from operation variables of the same names, id and supportedWidgets.
   */
  private val __page: List<CompiledSelection> = listOf(
      CompiledField.Builder("getPageById", Page.type.notNull()).arguments(listOf(
          CompiledArgument.Builder("id", CompiledVariable("id")).build(),
          CompiledArgument.Builder("supportedWidgets", CompiledVariable("supportedWidgets")).build()
      )).selections(__getPageById).build()
  )

  /**
   * page is required on company, but company itself is nullable at the root.
   */
  private val __company: List<CompiledSelection> = listOf(
      CompiledField.Builder("mobileWidgetsConfig", GraphQLString.type).build(),
      CompiledField.Builder("page", PageQuery.type.notNull()).selections(__page).build()
  )

  val __root: List<CompiledSelection> = listOf(
      CompiledField.Builder("company", CompanyQuery.type).selections(__company).build()
  )
}
