/*
 * Declares the GraphQL "DateTime" custom scalar, mapped to kotlin.Any, so its values get no
 * narrower Kotlin type.
 */
package com.caltavik.felix.coaching.type

import com.apollographql.apollo3.api.CustomScalarType


public class DateTime {
  public companion object {
    public val type: CustomScalarType = CustomScalarType("DateTime", "kotlin.Any")
  }
}
