/*
 * Holds the Apollo ObjectType descriptor for NotificationEdge, declared as implementing the Edge
 * interface.
 */
package com.caltavik.felix.readiness.type

import com.apollographql.apollo3.api.ObjectType


class NotificationEdge {
  companion object {
    val type: ObjectType = ObjectType.Builder("NotificationEdge").interfaces(listOf(Edge.type)).build()
  }
}
