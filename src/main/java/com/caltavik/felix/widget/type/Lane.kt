/*
 * Holds the schema descriptor for object type Lane, declaring no interfaces.
 */
package com.caltavik.felix.widget.type

import com.apollographql.apollo3.api.ObjectType


class Lane {
  companion object {
    val type: ObjectType = ObjectType.Builder("Lane")
        .build()
  }
}
