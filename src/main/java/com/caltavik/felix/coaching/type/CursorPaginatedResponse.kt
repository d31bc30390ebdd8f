package com.caltavik.felix.coaching.type

import com.apollographql.apollo3.api.InterfaceType


/**
 * The type is built with InterfaceType here, where the other object types use n0_2.
 */
class CursorPaginatedResponse {
  companion object {
    val type: InterfaceType = InterfaceType.Builder("CursorPaginatedResponse").build()

  }
}
