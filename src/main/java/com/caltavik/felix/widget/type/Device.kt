/*
 * Holds the schema descriptor for object type Device, declaring no interfaces.
 */
package com.caltavik.felix.widget.type

import com.apollographql.apollo3.api.ObjectType


class Device {
  companion object {
    val type: ObjectType = ObjectType.Builder("Device")
        .build()
  }
}
