/*
 * Describes union type LaneElement, whose possible members are PageSection and Grouper.
 */
package com.caltavik.felix.widget.type

import com.apollographql.apollo3.api.UnionType


class LaneElement {
  companion object {
    val type: UnionType = UnionType("LaneElement", PageSection.type, Grouper.type)
  }
}
