/*
 * Declares ModuleReviewerSession as a GraphQL interface type; MissionReviewerSession lists it as
 * one of its interfaces.
 */
package com.caltavik.felix.basecoaching.type

import com.apollographql.apollo3.api.InterfaceType


class ModuleReviewerSession {
  companion object {
    val type: InterfaceType = InterfaceType.Builder("ModuleReviewerSession").build()
  }
}
