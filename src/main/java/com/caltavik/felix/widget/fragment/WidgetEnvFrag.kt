/*
 * Groups widget, request and layout lists, each entry pairing a __typename with a ConfigFrag; any
 * list may be null.
 */
package com.caltavik.felix.widget.fragment

data class WidgetEnvFrag(
  val widget: List<Widget>?,
  val request: List<Request>?,
  val layout: List<Layout>?
) {
  data class Layout(
    val __typename: String,
    val configFrag: ConfigFrag
  )

  data class Widget(
    val __typename: String,
    val configFrag: ConfigFrag
  )

  data class Request(
    val __typename: String,
    val configFrag: ConfigFrag
  )
}
