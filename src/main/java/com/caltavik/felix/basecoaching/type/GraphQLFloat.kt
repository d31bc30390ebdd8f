/*
 * Maps the GraphQL built-in Float scalar to kotlin.Float.
 */
package com.caltavik.felix.basecoaching.type

import com.apollographql.apollo3.api.CustomScalarType


class GraphQLFloat {
  companion object {
    val type: CustomScalarType = CustomScalarType("Float", "kotlin.Float")
  }
}
