/*
 * Describes the GraphQL object type SessionDetails, which implements the CursorPaginatedResponse
 * interface, as one shared companion value.
 */
package com.caltavik.felix.coaching.type

import com.apollographql.apollo3.api.ObjectType

class SessionDetails {
  companion object {
    val type: ObjectType = ObjectType.Builder("SessionDetails").interfaces(listOf(
        com.caltavik.felix.coaching.type.CursorPaginatedResponse.Companion.type)).build()
  }
}
