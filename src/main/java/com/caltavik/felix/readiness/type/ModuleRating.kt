/*
 * Holds the Apollo InterfaceType descriptor named ModuleRating, built with no further settings.
 */
package com.caltavik.felix.readiness.type

import com.apollographql.apollo3.api.InterfaceType


class ModuleRating {
  companion object {
    val type: InterfaceType = InterfaceType.Builder("ModuleRating").build()
  }
}
