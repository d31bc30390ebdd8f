/*
 * Binds the schema's Boolean scalar to Kotlin's Boolean type, unchanged.
 */
package com.caltavik.felix.quaranex.type

import com.apollographql.apollo3.api.CustomScalarType


class GraphQLBoolean {
  companion object {
    val type: CustomScalarType = CustomScalarType(
    	"Boolean",
    	"kotlin.Boolean"
    )
  }
}
