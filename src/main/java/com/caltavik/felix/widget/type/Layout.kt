package com.caltavik.felix.widget.type

import com.apollographql.apollo3.api.ObjectType


/**
 * Holds the schema descriptor for object type Layout, declaring no interfaces.
 */
class Layout {
  companion object {
    val type: ObjectType = ObjectType.Builder("Layout")
        .build()
  }
}
