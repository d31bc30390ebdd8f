/*
 * Holds the Apollo InterfaceType descriptor named Notification, built with no further settings.
 */
package com.caltavik.felix.readiness.type

import com.apollographql.apollo3.api.InterfaceType


class Notification {
  companion object {
    val type: InterfaceType = InterfaceType.Builder("Notification").build()
  }
}
