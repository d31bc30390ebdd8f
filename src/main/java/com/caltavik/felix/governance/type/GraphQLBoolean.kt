/*
 * Binds the GraphQL Boolean scalar to kotlin.Boolean for Apollo's type descriptors.
 */
package com.caltavik.felix.governance.type

import com.apollographql.apollo3.api.CustomScalarType


public class GraphQLBoolean {
  public companion object {
    public val type: CustomScalarType = CustomScalarType("Boolean", "kotlin.Boolean")
  }
}
