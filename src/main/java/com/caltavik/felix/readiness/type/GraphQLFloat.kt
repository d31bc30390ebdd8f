package com.caltavik.felix.readiness.type

import m9.a0_2

class GraphQLFloat {
	companion object {
		/**
		 * GraphQL Float maps to kotlin.Float here, not kotlin.Double.
		 */
		val type: a0_2 = a0_2("Float", "kotlin.Float")
	}
}
