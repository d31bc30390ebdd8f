package com.caltavik.felix.basecoaching.type

import com.apollographql.apollo3.api.InterfaceType


class Module {
  companion object {
    /**
     * Built with InterfaceType, as MissionActivityAttempt's and MissionReviewerSession's linked descriptors
     * are.
     */
    val type: InterfaceType = InterfaceType.Builder("Module").build()
  }
}
