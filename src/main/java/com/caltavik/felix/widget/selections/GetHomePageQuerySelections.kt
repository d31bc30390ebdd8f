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

import m9.o_2
import m9.q_2
import m9.r_2
import m9.s_2
import m9.w_2
import m9.y_2

/**
 * Field tree for the home page: user.getUser.homePage, plus company.mobileWidgetsConfig at the top
 * level.
 */
internal object GetHomePageQuerySelections {
  private val __mobile: List<w_2> = listOf(
      q_2.a_2("__typename", s_2.b(GraphQLString.type)).c(),
      r_2.a_2(
          "Device",
          listOf(
              "Device"
          )
      ).b(deviceSelections.__root).a()
  )

  /**
   * Only the mobile device layout is requested, as in the active-dashboard query.
   */
  private val __devices: List<w_2> = listOf(
      q_2.a_2("mobile", Device.type).e(__mobile).c()
  )

  private val __staticWidgetsMap: List<w_2> = listOf(
      q_2.a_2("id", s_2.b(GraphQLID.type)).c(),
      q_2.a_2("key", s_2.b(GraphQLString.type)).c()
  )

  private val __homePage: List<w_2> = listOf(
      q_2.a_2("id", s_2.b(GraphQLID.type)).c(),
      q_2.a_2("localeUrl", s_2.b(Url.type)).c(),
      q_2.a_2("devices", s_2.b(Devices.type)).e(__devices).c(),
      q_2.a_2("staticWidgetsMap",
          s_2.a(s_2.b(StaticWidgetIdKeyPair.type)))
          .e(__staticWidgetsMap).c()
  )

  /**
   * homePage takes the supportedWidgets argument, filled from the value of the same name.
   */
  private val __getUser: List<w_2> = listOf(
      q_2.a_2("homePage", s_2.b(Page.type)).b(listOf(
          o_2.a_2("supportedWidgets", y_2("supportedWidgets")).a()
      )).e(__homePage).c()
  )

  private val __user: List<w_2> = listOf(
      q_2.a_2("getUser", s_2.b(User.type)).e(__getUser).c()
  )

  private val __company: List<w_2> = listOf(
      q_2.a_2("mobileWidgetsConfig", GraphQLString.type).c()
  )

  val __root: List<w_2> = listOf(
      q_2.a_2("user", UserQuery.type).e(__user).c(),
      q_2.a_2("company", CompanyQuery.type).e(__company).c()
  )
}
