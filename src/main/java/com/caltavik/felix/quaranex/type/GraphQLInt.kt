/*
 * Binds the schema's Int scalar to Kotlin's Int type.
 */
package com.caltavik.felix.quaranex.type

import com.apollographql.apollo3.api.CustomScalarType


class GraphQLInt {
  companion object {
    val type: CustomScalarType = CustomScalarType(
    	"Int",
    	"kotlin.Int"
    )
  }
}
