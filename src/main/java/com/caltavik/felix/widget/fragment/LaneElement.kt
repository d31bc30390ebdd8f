// Written the way Apollo 3's compiler outputs it, from the fragment in the operation documents.
package com.caltavik.felix.widget.fragment

import com.apollographql.apollo3.api.Fragment

/**
 * Holds one lane element from a response: its __typename plus two typed branches, onGrouper,
 * filled when the type matches Grouper, and onPageSection, filled when it matches PageSection,
 * with the unmatched one left null. Each nested wrapper keeps its own __typename next to the
 * shared fragment data.
 */
data class LaneElement(
    val __typename: String,
    val onGrouper: com.caltavik.felix.widget.fragment.LaneElement.OnGrouper?,
    val onPageSection: com.caltavik.felix.widget.fragment.LaneElement.OnPageSection?,
) : Fragment.Data {
  data class OnGrouper(
    val __typename: String,
    val grouper: com.caltavik.felix.widget.fragment.Grouper,
  )

  /**
   * Unlike the other wrappers, OnPageSection has no __typename; id and config are required, while
   * name and groupers may be null.
   */
  data class OnPageSection(
    val id: String,
    val name: String?,
    val config: List<com.caltavik.felix.widget.fragment.LaneElement.Config>,
    val groupers: List<com.caltavik.felix.widget.fragment.LaneElement.Grouper>?,
  )

  data class Config(
    val __typename: String,
    val configFrag: com.caltavik.felix.widget.fragment.ConfigFrag,
  )

  data class Grouper(
    val __typename: String,
    val grouper: com.caltavik.felix.widget.fragment.Grouper,
  )

}
