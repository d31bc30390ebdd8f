/*
 * Holds a shared Apollo object type named "Dashboard", built with no other settings.
 */
package com.caltavik.felix.widget.type

import com.apollographql.apollo3.api.ObjectType


class Dashboard {
  companion object {
    val type: ObjectType = ObjectType.Builder("Dashboard").build()
  }
}
