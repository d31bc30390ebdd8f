/*
 * Declares the built-in String scalar, which maps to Kotlin's String type.
 */
package com.caltavik.felix.readiness.type

import com.apollographql.apollo3.api.CustomScalarType


class GraphQLString {
	companion object {
		val type: CustomScalarType = CustomScalarType("String", "kotlin.String")
	}
}
