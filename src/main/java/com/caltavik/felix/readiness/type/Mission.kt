/*
 * Holds the Apollo ObjectType descriptor for Mission, declared as implementing the Module
 * interface.
 */
package com.caltavik.felix.readiness.type

import com.apollographql.apollo3.api.ObjectType


class Mission {
  companion object {
    val type: ObjectType = ObjectType.Builder("Mission").interfaces(listOf(Module.type)).build()
  }
}
