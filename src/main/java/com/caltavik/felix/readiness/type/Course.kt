/*
 * Declares the schema object type Course, which implements both the Module and ModuleRating
 * interfaces.
 */
package com.caltavik.felix.readiness.type

import com.apollographql.apollo3.api.InterfaceType
import com.apollographql.apollo3.api.ObjectType


class Course {
	companion object {
		val type: ObjectType = ObjectType.Builder("Course").interfaces(listOf<InterfaceType>(Module.type, ModuleRating.type)).build()
	}
}
