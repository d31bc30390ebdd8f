/*
 * Declares the ID scalar, which is carried in Kotlin as a String.
 */
package com.caltavik.felix.readiness.type

import com.apollographql.apollo3.api.CustomScalarType


class GraphQLID {
	companion object {
		val type: CustomScalarType = CustomScalarType("ID", "kotlin.String")
	}
}
