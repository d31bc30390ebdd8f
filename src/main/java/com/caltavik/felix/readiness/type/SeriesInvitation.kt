/*
 * Declares SeriesInvitation as a schema object type with no interfaces, for Apollo type metadata.
 */
package com.caltavik.felix.readiness.type

import com.apollographql.apollo3.api.ObjectType

class SeriesInvitation {
  companion object {
    /**
     * Type metadata
     */
    val type: ObjectType = ObjectType.Builder("SeriesInvitation").build()
  }
 }
