package com.caltavik.felix.readiness.type

import m9.a0_2

class GraphQLID {
	companion object {
		/**
		 * ID values are carried as kotlin.String, like GraphQLString.
		 */
		val type: a0_2 = a0_2("ID", "kotlin.String")
	}
}
