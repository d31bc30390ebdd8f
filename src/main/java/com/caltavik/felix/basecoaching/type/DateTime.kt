/*
 * Registers the DateTime custom scalar and maps it to kotlin.Any, so its values are left untyped.
 */
package com.caltavik.felix.basecoaching.type

import com.apollographql.apollo3.api.CustomScalarType


class DateTime {
  companion object {
    val type: CustomScalarType = CustomScalarType("DateTime", "kotlin.Any")
  }
}
