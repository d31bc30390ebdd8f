/*
 * Binds the GraphQL Int scalar to kotlin.Int for Apollo's type descriptors.
 */
package com.caltavik.felix.governance.type

import com.apollographql.apollo3.api.CustomScalarType


public class GraphQLInt {
  public companion object {
    public val type: CustomScalarType = CustomScalarType("Int", "kotlin.Int")
  }
}
