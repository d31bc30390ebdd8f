package com.caltavik.felix.coaching.type

import n80.s_2
import com.apollographql.apollo3.api.ObjectType

class SessionDetailsEdge {
  companion object {
    /**
     * Built from the name "SessionDetailsEdge" plus Edge's companion type value.
     */
    val type: ObjectType = ObjectType.Builder("SessionDetailsEdge").embeddedFields(s_2.e(Edge.type)).build()
  }
}
