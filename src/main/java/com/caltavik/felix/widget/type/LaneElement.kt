package com.caltavik.felix.widget.type

import m9.v0_2

class LaneElement {
  companion object {
    /**
     * PageSection.type and Grouper.type are read while this field initializes.
     */
    val type: v0_2 = v0_2("LaneElement", PageSection.type, Grouper.type)
  }
}
