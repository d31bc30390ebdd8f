package com.caltavik.felix.coaching.type

import n80.s_2
import com.apollographql.apollo3.api.ObjectType

class SessionDetails {
  companion object {
    /**
     * Built from the name "SessionDetails" plus CursorPaginatedResponse's companion type value.
     */
    val type: ObjectType = ObjectType.Builder("SessionDetails").embeddedFields(s_2.e(
        com.caltavik.felix.coaching.type.CursorPaginatedResponse.Companion.type)).build()
  }
}
