/*
 * Describes the MissionActivityAttempt object type as an implementation of the
 * ModuleActivityAttempt interface descriptor.
 */
package com.caltavik.felix.basecoaching.type

import com.apollographql.apollo3.api.ObjectType


class MissionActivityAttempt {
  companion object {
    val type: ObjectType = ObjectType.Builder("MissionActivityAttempt").interfaces(listOf(ModuleActivityAttempt.type)).build()
  }
}
