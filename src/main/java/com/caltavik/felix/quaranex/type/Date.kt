/*
 * Declares the Date custom scalar, whose values are represented as a Kotlin Long.
 */
package com.caltavik.felix.quaranex.type

import com.apollographql.apollo3.api.CustomScalarType


class Date {
  companion object {
    val type: CustomScalarType = CustomScalarType(
    	"Date",
    	"kotlin.Long"
    )
  }
}
