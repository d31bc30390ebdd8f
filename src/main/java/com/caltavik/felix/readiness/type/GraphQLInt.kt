/*
 * Declares the built-in Int scalar, which maps to Kotlin's Int type.
 */
package com.caltavik.felix.readiness.type

import com.apollographql.apollo3.api.CustomScalarType


class GraphQLInt {
	companion object {
		val type: CustomScalarType = CustomScalarType("Int", "kotlin.Int")
	}
}
