/*
 * Maps the GraphQL "Int" scalar to kotlin.Int through one type descriptor held in the companion.
 */
package com.caltavik.felix.coaching.type

import com.apollographql.apollo3.api.CustomScalarType


public class GraphQLInt {
  public companion object {
    public val type: CustomScalarType = CustomScalarType("Int", "kotlin.Int")
  }
}
