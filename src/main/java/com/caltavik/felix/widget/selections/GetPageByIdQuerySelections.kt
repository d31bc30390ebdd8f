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

import m9.o_2
import m9.p_2
import m9.q_2
import m9.r_2
import m9.s_2
import m9.w_2
import m9.y_2

/**
 * Field tree for one page by id; unlike the home and dashboard queries, the page sits under
 * company and user is not selected.
 */
internal object GetPageByIdQuerySelections {
  private val __web: List<w_2> = listOf(
      q_2.a_2("__typename", s_2.b(GraphQLString.type)).c(),
      r_2.a_2(
          "Device",
          listOf(
              "Device"
          )
      ).b(deviceSelections.__root).a()
  )

  private val __mobile: List<w_2> = listOf(
      q_2.a_2("__typename", s_2.b(GraphQLString.type)).c(),
      r_2.a_2(
          "Device",
          listOf(
              "Device"
          )
      ).b(deviceSelections.__root).a()
  )

  private val __tablet: List<w_2> = listOf(
      q_2.a_2("__typename", s_2.b(GraphQLString.type)).c(),
      r_2.a_2(
          "Device",
          listOf(
              "Device"
          )
      ).b(deviceSelections.__root).a()
  )

  /**
   * Each device field is paired with its own flag name (isWeb, isMobile, isTablet) and false; all
   * three reuse the same Device fragment.
   */
  private val __devices: List<w_2> = listOf(
      q_2.a_2("web", s_2.b(Device.type)).d(listOf(
          p_2(
              "isWeb",
              false
          )
      )).e(__web).c(),
      q_2.a_2("mobile", Device.type).d(listOf(
          p_2(
              "isMobile",
              false
          )
      )).e(__mobile).c(),
      q_2.a_2("tablet", Device.type).d(listOf(
          p_2(
              "isTablet",
              false
          )
      )).e(__tablet).c()
  )

  private val __staticWidgetsMap: List<w_2> = listOf(
      q_2.a_2("id", s_2.b(GraphQLID.type)).c(),
      q_2.a_2("key", s_2.b(GraphQLString.type)).c()
  )

  private val __getPageById: List<w_2> = listOf(
      q_2.a_2("id", s_2.b(GraphQLID.type)).c(),
      q_2.a_2("localeUrl", s_2.b(Url.type)).c(),
      q_2.a_2("devices", s_2.b(Devices.type)).e(__devices).c(),
      q_2.a_2("staticWidgetsMap",
          s_2.a(s_2.b(StaticWidgetIdKeyPair.type)))
          .e(__staticWidgetsMap).c()
  )

  /**
   * getPageById takes two arguments, id and supportedWidgets, each filled from the value of the
   * same name.
   */
  private val __page: List<w_2> = listOf(
      q_2.a_2("getPageById", s_2.b(Page.type)).b(listOf(
          o_2.a_2("id", y_2("id")).a(),
          o_2.a_2("supportedWidgets", y_2("supportedWidgets")).a()
      )).e(__getPageById).c()
  )

  /**
   * mobileWidgetsConfig and the page are both read from company in this query.
   */
  private val __company: List<w_2> = listOf(
      q_2.a_2("mobileWidgetsConfig", GraphQLString.type).c(),
      q_2.a_2("page", s_2.b(PageQuery.type)).e(__page).c()
  )

  val __root: List<w_2> = listOf(
      q_2.a_2("company", CompanyQuery.type).e(__company).c()
  )
}
