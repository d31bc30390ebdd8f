package com.caltavik.felix.readiness.type

import m9.i0_2
import m9.n0_2

class Course {
	companion object {
		/**
		 * Lists two entries, Module.type then ModuleRating.type, unlike single-Module types.
		 */
		val type: n0_2 = n0_2.a_2("Course").b(listOf<i0_2>(Module.type, ModuleRating.type)).a()
	}
}
