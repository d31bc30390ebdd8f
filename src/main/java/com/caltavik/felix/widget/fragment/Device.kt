// Written the way Apollo 3's compiler outputs it, from the fragment in the operation documents.
package com.caltavik.felix.widget.fragment

import com.apollographql.apollo3.api.Fragment

/**
 * Every property is nullable, so an empty JSON object decodes to Device(null, null, null).
 */
data class Device(
    val totalWidgets: Int?,
    val config: List<com.caltavik.felix.widget.fragment.Device.Config>?,
    val lanes: List<com.caltavik.felix.widget.fragment.Device.Lane>?,
) : Fragment.Data {
  /**
   * Keeps __typename next to the ConfigFrag read from the same object.
   */
  data class Config(
    val __typename: String,
    val configFrag: com.caltavik.felix.widget.fragment.ConfigFrag,
  )

  /**
   * Holds an optional colspan and two optional lists of wrapped fragments.
   */
  data class Lane(
    val colspan: Int?,
    val groupers: List<com.caltavik.felix.widget.fragment.Device.Grouper>?,
    val elements: List<com.caltavik.felix.widget.fragment.Device.Element>?,
  )

  /**
   * Keeps __typename next to the Grouper fragment read from the same object.
   */
  data class Grouper(
    val __typename: String,
    val grouper: com.caltavik.felix.widget.fragment.Grouper,
  )

  /**
   * Keeps __typename next to the LaneElement read from the same object.
   */
  data class Element(
    val __typename: String,
    val laneElement: com.caltavik.felix.widget.fragment.LaneElement,
  )

}
