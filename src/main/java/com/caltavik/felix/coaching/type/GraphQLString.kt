/*
 * Maps the GraphQL "String" scalar to kotlin.String through one type descriptor held in the
 * companion.
 */
package com.caltavik.felix.coaching.type

import com.apollographql.apollo3.api.CustomScalarType


public class GraphQLString {
  public companion object {
    public val type: CustomScalarType = CustomScalarType("String", "kotlin.String")
  }
}
