package com.caltavik.felix.readiness.type

import m9.a0_2

class DateTime {
	companion object {
		/**
		 * DateTime values map to kotlin.Long, not to a string type.
		 */
		val type: a0_2 = a0_2("DateTime", "kotlin.Long")
	}
}
