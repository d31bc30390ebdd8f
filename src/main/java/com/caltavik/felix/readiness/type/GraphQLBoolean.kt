package com.caltavik.felix.readiness.type

import m9.a0_2

class GraphQLBoolean {
	companion object {
		/**
		 * GraphQL Boolean maps to kotlin.Boolean.
		 */
		val type: a0_2 = a0_2("Boolean", "kotlin.Boolean")
	}
}
