/*
 * Declares TimeDuration as a schema object type with no interfaces, for Apollo metadata.
 */
package com.caltavik.felix.readiness.type

import com.apollographql.apollo3.api.ObjectType

class TimeDuration {
  companion object {
    /**
     * Type metadata
     */
    val type: ObjectType = ObjectType.Builder("TimeDuration").build()
  }
 }
