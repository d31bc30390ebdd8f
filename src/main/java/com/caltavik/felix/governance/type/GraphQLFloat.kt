/*
 * Binds the GraphQL Float scalar to kotlin.Float for Apollo's type descriptors.
 */
package com.caltavik.felix.governance.type

import com.apollographql.apollo3.api.CustomScalarType


public class GraphQLFloat {
  public companion object {
    public val type: CustomScalarType = CustomScalarType("Float", "kotlin.Float")
  }
}
