/*
 * Maps the schema scalar Float to the Kotlin type kotlin.Float.
 */
package com.caltavik.felix.widget.type

import com.apollographql.apollo3.api.CustomScalarType


class GraphQLFloat {
  companion object {
    val type: CustomScalarType = CustomScalarType("Float", "kotlin.Float")
  }
}
