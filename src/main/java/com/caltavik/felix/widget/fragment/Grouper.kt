/*
 * Immutable model of a grouper result: config entries and widget layouts, each layout holding
 * visibility, column span, optional externals and one widget, each tagged with its typename.
 */
package com.caltavik.felix.widget.fragment

data class Grouper(
  val config: List<Config>,
  val widgetLayouts: List<WidgetLayout>
) {
  data class Config(
    val __typename: String,
    val configFrag: ConfigFrag
  )

  data class WidgetLayout(
    val isVisible: Boolean,
    val colspan: Int,
    val externals: List<External>?,
    val widget: Widget
  )

  data class Widget(
    val __typename: String,
    val dashboardWidgetFrag: DashboardWidgetFrag
  )

  data class External(
    val __typename: String,
    val configFrag: ConfigFrag
  )
}
