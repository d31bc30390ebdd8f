/*
 * Binds the GraphQL ID scalar to kotlin.String, so IDs are handled as strings.
 */
package com.caltavik.felix.governance.type

import com.apollographql.apollo3.api.CustomScalarType


public class GraphQLID {
  public companion object {
    public val type: CustomScalarType = CustomScalarType("ID", "kotlin.String")
  }
}
