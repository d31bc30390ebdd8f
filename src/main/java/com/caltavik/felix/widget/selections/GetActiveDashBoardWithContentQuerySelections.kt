/*
 * Describes, as Apollo compiled selections, the fields one GraphQL query reads: the user's
 * accessible-module count and dashboard, and the company's mobile widget config. Each private list
 * is the selection set of one field, and the list declared after it nests it, ending in __root.
 * The object initializes its properties in declaration order, so a list must appear after every
 * list it includes. The type builders mark nullability: notNull() for required fields and a bare
 * type for nullable ones.
 */
package com.caltavik.felix.widget.selections

import com.caltavik.felix.widget.fragment.selections.deviceSelections
import com.caltavik.felix.widget.type.CompanyQuery
import com.caltavik.felix.widget.type.Dashboard
import com.caltavik.felix.widget.type.Device
import com.caltavik.felix.widget.type.Devices
import com.caltavik.felix.widget.type.GraphQLID
import com.caltavik.felix.widget.type.GraphQLInt
import com.caltavik.felix.widget.type.GraphQLString
import com.caltavik.felix.widget.type.StaticWidgetIdKeyPair
import com.caltavik.felix.widget.type.Url
import com.caltavik.felix.widget.type.User
import com.caltavik.felix.widget.type.UserModuleList
import com.caltavik.felix.widget.type.UserQuery
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull


internal object GetActiveDashBoardWithContentQuerySelections {
  /**
   * Only the total count of accessible modules is read, not the modules themselves.
   */
  private val __accessibleModules: List<CompiledSelection> = listOf(
      CompiledField.Builder("total", GraphQLInt.type.notNull()).build()
  )

  /**
   * __typename is read next to the Device fragment so the runtime can tell whether the returned
   * object's type is among the fragment's possible types, which are listed here as just Device.
   */
  private val __mobile: List<CompiledSelection> = listOf(
      CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
      CompiledFragment.Builder(
          "Device",
          listOf(
              "Device"
          )
      ).selections(deviceSelections.__root).build()
  )

  /**
   * mobile is nullable, so a dashboard whose devices have no mobile entry still parses.
   */
  private val __devices: List<CompiledSelection> = listOf(
      CompiledField.Builder("mobile", Device.type).selections(__mobile).build()
  )

  private val __staticWidgetsMap: List<CompiledSelection> = listOf(
      CompiledField.Builder("id", GraphQLID.type.notNull()).build(),
      CompiledField.Builder("key", GraphQLString.type.notNull()).build()
  )

  /**
   * staticWidgetsMap is [StaticWidgetIdKeyPair!]: the list itself may be null, but none of its
   * entries may be.
   */
  private val __dashboard: List<CompiledSelection> = listOf(
      CompiledField.Builder("id", GraphQLID.type.notNull()).build(),
      CompiledField.Builder("localeUrl", Url.type.notNull()).build(),
      CompiledField.Builder("name", GraphQLString.type.notNull()).build(),
      CompiledField.Builder("description", GraphQLString.type.notNull()).build(),
      CompiledField.Builder("devices", Devices.type.notNull()).selections(__devices).build(),
      CompiledField.Builder("staticWidgetsMap",
          StaticWidgetIdKeyPair.type.notNull().list())
          .selections(__staticWidgetsMap).build()
  )

  /**
   * The accessibleModulesFilter argument takes its value from the operation variable named
   * accessibleModules, so that name must match the variable declared by the query.
   */
  private val __getUser: List<CompiledSelection> = listOf(
      CompiledField.Builder("accessibleModules", UserModuleList.type).arguments(listOf(
          CompiledArgument.Builder("accessibleModulesFilter", CompiledVariable("accessibleModules")).build()
      )).selections(__accessibleModules).build(),
      CompiledField.Builder("dashboard", Dashboard.type.notNull()).selections(__dashboard).build()
  )

  private val __user: List<CompiledSelection> = listOf(
      CompiledField.Builder("getUser", User.type.notNull()).selections(__getUser).build()
  )

  private val __company: List<CompiledSelection> = listOf(
      CompiledField.Builder("mobileWidgetsConfig", GraphQLString.type).build()
  )

  /**
   * user and company are both nullable roots, so either may be absent from the response.
   */
  val __root: List<CompiledSelection> = listOf(
      CompiledField.Builder("user", UserQuery.type).selections(__user).build(),
      CompiledField.Builder("company", CompanyQuery.type).selections(__company).build()
  )
}
