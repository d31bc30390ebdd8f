package com.caltavik.felix.basecoaching.type

import com.apollographql.apollo3.api.InterfaceType


class ModuleActivity {
  companion object {
    /**
     * Built with InterfaceType rather than n0_2, like Module and Media.
     */
    val type: InterfaceType = InterfaceType.Builder("ModuleActivity").build()
  }
}
