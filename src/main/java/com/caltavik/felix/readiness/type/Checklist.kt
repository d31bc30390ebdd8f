/*
 * Declares the schema object type Checklist as implementing the Module interface.
 */
package com.caltavik.felix.readiness.type

import com.apollographql.apollo3.api.ObjectType


class Checklist {
	companion object {
		val type: ObjectType = ObjectType.Builder("Checklist").interfaces(listOf(Module.type)).build()
	}
}
