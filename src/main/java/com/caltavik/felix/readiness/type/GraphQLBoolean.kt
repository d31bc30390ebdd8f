/*
 * Declares the built-in Boolean scalar, which maps to Kotlin's Boolean type.
 */
package com.caltavik.felix.readiness.type

import com.apollographql.apollo3.api.CustomScalarType


class GraphQLBoolean {
	companion object {
		val type: CustomScalarType = CustomScalarType("Boolean", "kotlin.Boolean")
	}
}
