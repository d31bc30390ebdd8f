package com.caltavik.felix.readiness.type

import m9.a0_2

class GraphQLString {
	companion object {
		/**
		 * GraphQL String maps to kotlin.String.
		 */
		val type: a0_2 = a0_2("String", "kotlin.String")
	}
}
