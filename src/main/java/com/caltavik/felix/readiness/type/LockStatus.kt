package com.caltavik.felix.readiness.type

import com.apollographql.apollo3.api.ObjectType


class LockStatus {
	companion object {
		/**
		 * Built with ObjectType but, unlike Module-based types, passes no list.
		 */
		val type: ObjectType = ObjectType.Builder("LockStatus").build()
	}
}
