/*
 * Describes the GraphQL object type SessionDetailsEdge, which implements the Edge interface,
 * through a companion-held ObjectType.
 */
package com.caltavik.felix.coaching.type

import com.apollographql.apollo3.api.ObjectType

class SessionDetailsEdge {
  companion object {
    val type: ObjectType = ObjectType.Builder("SessionDetailsEdge").interfaces(listOf(Edge.type)).build()
  }
}
