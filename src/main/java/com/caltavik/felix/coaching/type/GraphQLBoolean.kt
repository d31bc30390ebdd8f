/*
 * Maps the GraphQL "Boolean" scalar to kotlin.Boolean through one type descriptor held in the
 * companion.
 */
package com.caltavik.felix.coaching.type

import com.apollographql.apollo3.api.CustomScalarType


public class GraphQLBoolean {
  public companion object {
    public val type: CustomScalarType = CustomScalarType("Boolean", "kotlin.Boolean")
  }
}
