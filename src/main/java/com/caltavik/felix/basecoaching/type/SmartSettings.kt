/*
 * Exposes the Apollo ObjectType for the SmartSettings schema object, without interfaces.
 */
package com.caltavik.felix.basecoaching.type

import com.apollographql.apollo3.api.ObjectType


class SmartSettings {
  companion object {
    val type: ObjectType = ObjectType.Builder(
      "SmartSettings"
    ).build()
  }
}
