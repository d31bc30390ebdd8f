/*
 * Maps the GraphQL built-in Int scalar to kotlin.Int.
 */
package com.caltavik.felix.basecoaching.type

import com.apollographql.apollo3.api.CustomScalarType


class GraphQLInt {
  companion object {
    val type: CustomScalarType = CustomScalarType("Int", "kotlin.Int")
  }
}
