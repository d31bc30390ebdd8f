package com.caltavik.felix.readiness.type

import com.apollographql.apollo3.api.InterfaceType


class Edge {
	companion object {
		/**
		 * Built with InterfaceType rather than n0_2, with no list passed.
		 */
		val type: InterfaceType = InterfaceType.Builder("Edge").build()
	}
}
