package com.caltavik.felix.readiness.type

import m9.n0_2

class LockStatus {
	companion object {
		/**
		 * Built with n0_2 but, unlike Module-based types, passes no list.
		 */
		val type: n0_2 = n0_2.a_2("LockStatus").a()
	}
}
