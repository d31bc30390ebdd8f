/*
 * Declares the built-in Float scalar, which maps to Kotlin's Float type.
 */
package com.caltavik.felix.readiness.type

import com.apollographql.apollo3.api.CustomScalarType


class GraphQLFloat {
	companion object {
		val type: CustomScalarType = CustomScalarType("Float", "kotlin.Float")
	}
}
