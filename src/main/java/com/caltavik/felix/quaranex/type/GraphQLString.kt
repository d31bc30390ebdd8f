/*
 * Binds the schema's String scalar to Kotlin's String type.
 */
package com.caltavik.felix.quaranex.type

import com.apollographql.apollo3.api.CustomScalarType


class GraphQLString {
  companion object {
    val type: CustomScalarType = CustomScalarType(
    	"String",
    	"kotlin.String"
    )
  }
}
