package com.caltavik.felix.widget.selections

import com.caltavik.felix.widget.fragment.selections.widgetFragSelections
import com.caltavik.felix.widget.type.CompanyQuery
import com.caltavik.felix.widget.type.GraphQLString
import com.caltavik.felix.widget.type.UserQuery
import com.caltavik.felix.widget.type.Widget

import m9.o_2
import m9.q_2
import m9.r_2
import m9.s_2
import m9.w_2
import m9.y_2

/**
 * Field tree for one widget: user.getWidget with the shared widget fragment, plus
 * company.mobileWidgetsConfig.
 */
internal object GetWidgetByIdQuerySelections {
  private val __getWidget: List<w_2> = listOf(
      q_2.a_2("__typename", s_2.b(GraphQLString.type)).c(),
      r_2.a_2(
          "Widget",
          listOf(
              "Widget"
          )
      ).b(widgetFragSelections.__root).a()
  )

  /**
   * getWidget takes the id argument, filled from the value named id.
   */
  private val __user: List<w_2> = listOf(
      q_2.a_2("getWidget", s_2.b(Widget.type)).b(listOf(
          o_2.a_2("id", y_2("id")).a()
      )).e(__getWidget).c()
  )

  private val __company: List<w_2> = listOf(
      q_2.a_2("mobileWidgetsConfig", GraphQLString.type).c()
  )

  val __root: List<w_2> = listOf(
      q_2.a_2("user", UserQuery.type).e(__user).c(),
      q_2.a_2("company", CompanyQuery.type).e(__company).c()
  )
}
