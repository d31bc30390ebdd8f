/*
 * Declares the URL custom scalar and names kotlin.Any as its Kotlin type.
 */
package com.caltavik.felix.quaranex.type

import com.apollographql.apollo3.api.CustomScalarType

/**
 * Scalar type for URL
 */
public class URL {
  public companion object {
    public val type: CustomScalarType = CustomScalarType("URL", "kotlin.Any")
  }
}
