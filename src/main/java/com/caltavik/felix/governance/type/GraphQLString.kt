/*
 * Binds the GraphQL String scalar to kotlin.String for Apollo's type descriptors.
 */
package com.caltavik.felix.governance.type

import com.apollographql.apollo3.api.CustomScalarType


public class GraphQLString {
  public companion object {
    public val type: CustomScalarType = CustomScalarType("String", "kotlin.String")
  }
}
