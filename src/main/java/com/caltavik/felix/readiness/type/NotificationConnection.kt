/*
 * Holds the Apollo ObjectType descriptor for NotificationConnection, declared as implementing the
 * CursorPaginatedResponse interface descriptor.
 */
package com.caltavik.felix.readiness.type

import com.apollographql.apollo3.api.ObjectType


class NotificationConnection {
  companion object {
    val type: ObjectType = ObjectType.Builder("NotificationConnection")
        .interfaces(listOf(CursorPaginatedResponse.type)).build()
  }
}
