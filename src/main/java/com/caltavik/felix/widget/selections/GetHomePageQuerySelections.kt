/*
 * Describes, as Apollo compiled selections, the fields the home page query reads: the user's home
 * page with its mobile layout and static widget map, and the company's mobile widget config. The
 * lists are declared leaf first and nested upward into __root, because the object initializes its
 * properties in order. Compared with the dashboard selections, this one reads no module count and
 * no page name or description.
 */
package com.caltavik.felix.widget.selections

import com.caltavik.felix.widget.fragment.selections.deviceSelections
import com.caltavik.felix.widget.type.CompanyQuery
import com.caltavik.felix.widget.type.Device
import com.caltavik.felix.widget.type.Devices
import com.caltavik.felix.widget.type.GraphQLID
import com.caltavik.felix.widget.type.GraphQLString
import com.caltavik.felix.widget.type.Page
import com.caltavik.felix.widget.type.StaticWidgetIdKeyPair
import com.caltavik.felix.widget.type.Url
import com.caltavik.felix.widget.type.User
import com.caltavik.felix.widget.type.UserQuery
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull


internal object GetHomePageQuerySelections {
  /**
   * The Device fragment's fields apply only when the __typename read beside it names a Device.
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

  private val __devices: List<CompiledSelection> = listOf(
      CompiledField.Builder("mobile", Device.type).selections(__mobile).build()
  )

  private val __staticWidgetsMap: List<CompiledSelection> = listOf(
      CompiledField.Builder("id", GraphQLID.type.notNull()).build(),
      CompiledField.Builder("key", GraphQLString.type.notNull()).build()
  )

  /**
   * All four fields are required, and staticWidgetsMap may be a null list but never holds null
   * entries.
   */
  private val __homePage: List<CompiledSelection> = listOf(
      CompiledField.Builder("id", GraphQLID.type.notNull()).build(),
      CompiledField.Builder("localeUrl", Url.type.notNull()).build(),
      CompiledField.Builder("devices", Devices.type.notNull()).selections(__devices).build(),
      CompiledField.Builder("staticWidgetsMap",
          StaticWidgetIdKeyPair.type.notNull().list())
          .selections(__staticWidgetsMap).build()
  )

  /**
   * homePage is filtered by the supportedWidgets operation variable, which is passed through under
   * the same name.
   */
  private val __getUser: List<CompiledSelection> = listOf(
      CompiledField.Builder("homePage", Page.type.notNull()).arguments(listOf(
          CompiledArgument.Builder("supportedWidgets", CompiledVariable("supportedWidgets")).build()
      )).selections(__homePage).build()
  )

  private val __user: List<CompiledSelection> = listOf(
      CompiledField.Builder("getUser", User.type.notNull()).selections(__getUser).build()
  )

  /**
   * mobileWidgetsConfig is a nullable string read in the same request as the user data.
   */
  private val __company: List<CompiledSelection> = listOf(
      CompiledField.Builder("mobileWidgetsConfig", GraphQLString.type).build()
  )

  /**
   * Both roots are nullable, so the user or company part of the response may be missing on its
   * own.
   */
  val __root: List<CompiledSelection> = listOf(
      CompiledField.Builder("user", UserQuery.type).selections(__user).build(),
      CompiledField.Builder("company", CompanyQuery.type).selections(__company).build()
  )
}
