/*
 * Maps the GraphQL built-in Boolean scalar to kotlin.Boolean.
 */
package com.caltavik.felix.basecoaching.type

import com.apollographql.apollo3.api.CustomScalarType


class GraphQLBoolean {
  companion object {
    val type: CustomScalarType = CustomScalarType("Boolean", "kotlin.Boolean")
  }
}
