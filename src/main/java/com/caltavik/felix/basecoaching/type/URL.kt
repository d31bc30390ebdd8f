package com.caltavik.felix.basecoaching.type

import com.apollographql.apollo3.api.CustomScalarType


class URL {
  companion object {
    /**
     * This is the only type here built from CustomScalarType with a second string argument.
     */
    val type: CustomScalarType = CustomScalarType(
      "URL",
      "kotlin.Any",
    )
  }
}
