/*
 * Holds a shared Apollo object type named "Component", built with no other settings.
 */
package com.caltavik.felix.widget.type

import com.apollographql.apollo3.api.ObjectType


class Component {
  companion object {
    val type: ObjectType = ObjectType.Builder("Component").build()
  }
}
