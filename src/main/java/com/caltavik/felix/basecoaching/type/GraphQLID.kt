/*
 * Maps the GraphQL built-in ID scalar to kotlin.String.
 */
package com.caltavik.felix.basecoaching.type

import com.apollographql.apollo3.api.CustomScalarType


class GraphQLID {
  companion object {
    val type: CustomScalarType = CustomScalarType("ID", "kotlin.String")
  }
}
