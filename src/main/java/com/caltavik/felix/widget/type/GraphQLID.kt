/*
 * Maps the schema scalar ID to kotlin.String, so IDs are handled as text.
 */
package com.caltavik.felix.widget.type

import com.apollographql.apollo3.api.CustomScalarType


class GraphQLID {
  companion object {
    val type: CustomScalarType = CustomScalarType("ID", "kotlin.String")
  }
}
