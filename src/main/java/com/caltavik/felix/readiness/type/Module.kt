/*
 * Holds the Apollo InterfaceType descriptor for Module, which the Mission descriptor lists as its
 * interface.
 */
package com.caltavik.felix.readiness.type

import com.apollographql.apollo3.api.InterfaceType


class Module {
  companion object {
    val type: InterfaceType = InterfaceType.Builder("Module").build()
  }
}
