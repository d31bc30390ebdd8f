/*
 * Declares the DateTime custom scalar, whose values are also represented as a Kotlin Long.
 */
package com.caltavik.felix.quaranex.type

import com.apollographql.apollo3.api.CustomScalarType


class DateTime {
  companion object {
    val type: CustomScalarType = CustomScalarType(
    	"DateTime",
    	"kotlin.Long"
    )
  }
}
