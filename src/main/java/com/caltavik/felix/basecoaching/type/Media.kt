package com.caltavik.felix.basecoaching.type

import com.apollographql.apollo3.api.InterfaceType


class Media {
  companion object {
    /**
     * Built with InterfaceType, not n0_2 as the settings-style descriptors use.
     */
    val type: InterfaceType = InterfaceType.Builder("Media").build()
  }
}
