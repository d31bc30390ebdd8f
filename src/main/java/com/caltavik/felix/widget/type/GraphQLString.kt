/*
 * Maps the schema scalar String to the Kotlin type kotlin.String.
 */
package com.caltavik.felix.widget.type

import com.apollographql.apollo3.api.CustomScalarType


class GraphQLString {
  companion object {
    val type: CustomScalarType = CustomScalarType("String", "kotlin.String")
  }
}
