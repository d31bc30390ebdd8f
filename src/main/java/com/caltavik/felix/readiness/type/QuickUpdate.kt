/*
 * Declares QuickUpdate as a schema object type implementing the Module and ModuleRating
 * interfaces.
 */
package com.caltavik.felix.readiness.type

import com.apollographql.apollo3.api.ObjectType

class QuickUpdate {
  companion object {
    /**
     * Type metadata
     */
    val type: ObjectType = ObjectType.Builder("QuickUpdate").interfaces(listOf(Module.type, ModuleRating.type)).build()
  }
 }
