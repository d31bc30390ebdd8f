/*
 * Holds a shared Apollo object type named "BoolValue", built with no other settings.
 */
package com.caltavik.felix.widget.type

import com.apollographql.apollo3.api.ObjectType


class BoolValue {
  companion object {
    val type: ObjectType = ObjectType.Builder("BoolValue").build()
  }
}
