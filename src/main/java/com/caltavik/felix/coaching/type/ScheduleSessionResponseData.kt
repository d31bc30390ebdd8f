package com.caltavik.felix.coaching.type

import m9.n0_2

class ScheduleSessionResponseData {
	companion object {
		/**
		 * One shared value, created once per class load from the class's own name.
		 */
		val type: n0_2 = n0_2.a_2("ScheduleSessionResponseData").a()
	}
}
