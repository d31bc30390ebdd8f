/*
 * Holds the schema descriptor for object type Grouper, declaring no interfaces.
 */
package com.caltavik.felix.widget.type

import com.apollographql.apollo3.api.ObjectType


class Grouper {
  companion object {
    val type: ObjectType = ObjectType.Builder("Grouper")
        .build()
  }
}
