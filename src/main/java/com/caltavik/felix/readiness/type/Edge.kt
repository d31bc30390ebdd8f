package com.caltavik.felix.readiness.type

import m9.i0_2

class Edge {
	companion object {
		/**
		 * Built with i0_2 rather than n0_2, with no list passed.
		 */
		val type: i0_2 = i0_2.a_2("Edge").a()
	}
}
