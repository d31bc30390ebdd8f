/*
 * Holds the schema descriptor for object type Devices, declaring no interfaces.
 */
package com.caltavik.felix.widget.type

import com.apollographql.apollo3.api.ObjectType


class Devices {
  companion object {
    val type: ObjectType = ObjectType.Builder("Devices")
        .build()
  }
}
