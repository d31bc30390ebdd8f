package com.caltavik.felix.readiness.type

import m9.n0_2

class Ilt {
	companion object {
		/**
		 * Reading Module.type here forces Module's companion to initialise first.
		 */
		val type: n0_2 = n0_2.a_2("Ilt").b(listOf(Module.type)).a()
	}
}
