/*
 * Declares Reinforcement as a schema object type implementing the Module interface, for Apollo
 * type metadata.
 */
package com.caltavik.felix.readiness.type

import com.apollographql.apollo3.api.ObjectType

class Reinforcement {
  companion object {
    /**
     * Type metadata
     */
    val type: ObjectType = ObjectType.Builder("Reinforcement").interfaces(listOf(Module.type)).build()
  }
 }
