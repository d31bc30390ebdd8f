// Written the way Apollo 3's compiler outputs it, from the fragment in the operation documents.
package com.caltavik.felix.widget.fragment

import com.apollographql.apollo3.api.Fragment

/**
 * Holds one widget as built by DashboardWidgetFragImpl_ResponseAdapter. Nullable properties are
 * the ones the adapter accepts as absent or null; the others must be present. localeUrl holds
 * whatever JSON value arrived.
 */
data class DashboardWidgetFrag(
    val id: String,
    val learnerName: String,
    val learnerDescription: String?,
    val name: String,
    val description: String?,
    val localeUrl: Any,
    val data: com.caltavik.felix.widget.fragment.DashboardWidgetFrag.Data,
    val layout: com.caltavik.felix.widget.fragment.DashboardWidgetFrag.Layout,
    val config: List<com.caltavik.felix.widget.fragment.DashboardWidgetFrag.Config>?,
    val environment: com.caltavik.felix.widget.fragment.DashboardWidgetFrag.Environment?,
    val mobileMapper: List<com.caltavik.felix.widget.fragment.DashboardWidgetFrag.MobileMapper>,
    val ruleMapper: String?,
) : Fragment.Data {
  /**
   * Keeps the reported __typename next to the DataFrag read from the same JSON object.
   */
  data class Data(
    val __typename: String,
    val dataFrag: com.caltavik.felix.widget.fragment.DataFrag,
  )

  /**
   * Keeps __typename next to the LayoutFrag read from the same object.
   */
  data class Layout(
    val __typename: String,
    val layoutFrag: com.caltavik.felix.widget.fragment.LayoutFrag,
  )

  /**
   * Holds one config list entry: __typename plus its ConfigFrag.
   */
  data class Config(
    val __typename: String,
    val configFrag: com.caltavik.felix.widget.fragment.ConfigFrag,
  )

  /**
   * Keeps __typename next to the WidgetEnvFrag read from the same object.
   */
  data class Environment(
    val __typename: String,
    val widgetEnvFrag: com.caltavik.felix.widget.fragment.WidgetEnvFrag,
  )

  /**
   * Holds one plain mapping entry; isOptional stays null when the key is missing or null.
   */
  data class MobileMapper(
    val mapTo: String,
    val mapPath: String,
    val isOptional: Boolean?,
  )

}
