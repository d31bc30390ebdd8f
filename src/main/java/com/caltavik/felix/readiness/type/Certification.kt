package com.caltavik.felix.readiness.type

import com.apollographql.apollo3.api.InterfaceType


class Certification {
  companion object {
    /**
     * Uses InterfaceType rather than n0_2 and is built from the name alone.
     */
    val type: InterfaceType = InterfaceType.Builder("Certification").build()
  }
}
