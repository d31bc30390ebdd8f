/*
 * Binds the schema's Float scalar to Kotlin's Float type.
 */
package com.caltavik.felix.quaranex.type

import com.apollographql.apollo3.api.CustomScalarType


class GraphQLFloat {
  companion object {
    val type: CustomScalarType = CustomScalarType(
    	"Float",
    	"kotlin.Float"
    )
  }
}
