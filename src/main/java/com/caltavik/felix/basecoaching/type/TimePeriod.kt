/*
 * Exposes the Apollo ObjectType for the TimePeriod schema object, without interfaces.
 */
package com.caltavik.felix.basecoaching.type

import com.apollographql.apollo3.api.ObjectType


class TimePeriod {
  companion object {
    val type: ObjectType = ObjectType.Builder(
      "TimePeriod"
    ).build()
  }
}
