/*
 * Declares ModuleActivityAttempt as a GraphQL interface type; MissionActivityAttempt lists it as
 * one of its interfaces.
 */
package com.caltavik.felix.basecoaching.type

import com.apollographql.apollo3.api.InterfaceType


class ModuleActivityAttempt {
  companion object {
    val type: InterfaceType = InterfaceType.Builder("ModuleActivityAttempt").build()
  }
}
