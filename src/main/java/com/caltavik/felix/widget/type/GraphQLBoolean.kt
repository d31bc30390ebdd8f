/*
 * Maps the schema scalar Boolean to the Kotlin type kotlin.Boolean.
 */
package com.caltavik.felix.widget.type

import com.apollographql.apollo3.api.CustomScalarType


class GraphQLBoolean {
  companion object {
    val type: CustomScalarType = CustomScalarType("Boolean", "kotlin.Boolean")
  }
}
