/*
 * Exposes one shared Apollo ObjectType descriptor for the GraphQL type ActiveClosedSessionStats.
 */
package com.caltavik.felix.coaching.type

import com.apollographql.apollo3.api.ObjectType


class ActiveClosedSessionStats {
  companion object {
    val type: ObjectType = ObjectType.Builder("ActiveClosedSessionStats").build()

  }
}
