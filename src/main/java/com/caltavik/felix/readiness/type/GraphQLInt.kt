package com.caltavik.felix.readiness.type

import m9.a0_2

class GraphQLInt {
	companion object {
		/**
		 * GraphQL Int maps to kotlin.Int.
		 */
		val type: a0_2 = a0_2("Int", "kotlin.Int")
	}
}
