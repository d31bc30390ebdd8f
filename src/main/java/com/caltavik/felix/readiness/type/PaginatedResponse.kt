/*
 * Holds the Apollo InterfaceType descriptor named PaginatedResponse, built with no further
 * settings.
 */
package com.caltavik.felix.readiness.type

import com.apollographql.apollo3.api.InterfaceType


class PaginatedResponse {
  companion object {
    val type: InterfaceType = InterfaceType.Builder("PaginatedResponse").build()
  }
}
