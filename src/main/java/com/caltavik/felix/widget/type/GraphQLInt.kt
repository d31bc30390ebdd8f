/*
 * Maps the schema scalar Int to the Kotlin type kotlin.Int.
 */
package com.caltavik.felix.widget.type

import com.apollographql.apollo3.api.CustomScalarType


class GraphQLInt {
  companion object {
    val type: CustomScalarType = CustomScalarType("Int", "kotlin.Int")
  }
}
