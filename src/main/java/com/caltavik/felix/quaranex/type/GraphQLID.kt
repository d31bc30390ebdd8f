/*
 * Binds the schema's ID scalar to Kotlin String, so ids are plain strings.
 */
package com.caltavik.felix.quaranex.type

import com.apollographql.apollo3.api.CustomScalarType


class GraphQLID {
  companion object {
    val type: CustomScalarType = CustomScalarType(
    	"ID",
    	"kotlin.String"
    )
  }
}
