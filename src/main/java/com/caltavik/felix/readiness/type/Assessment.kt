/*
 * Registers the "Assessment" object type as implementing both the Module and ModuleRating
 * interface types.
 */
package com.caltavik.felix.readiness.type

import com.apollographql.apollo3.api.ObjectType


class Assessment {
  companion object {
    val type: ObjectType = ObjectType.Builder("Assessment").interfaces(listOf(Module.type,ModuleRating.type)).build()
  }
}
