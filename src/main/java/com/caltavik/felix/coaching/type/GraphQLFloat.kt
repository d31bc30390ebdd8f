/*
 * Maps the GraphQL "Float" scalar to kotlin.Float, not kotlin.Double, through a descriptor held in
 * the companion.
 */
package com.caltavik.felix.coaching.type

import com.apollographql.apollo3.api.CustomScalarType


public class GraphQLFloat {
  public companion object {
    public val type: CustomScalarType = CustomScalarType("Float", "kotlin.Float")
  }
}
