/*
 * Holds one shared Apollo ObjectType for the GraphQL type ScheduleSessionResponseData, built once
 * in the companion object.
 */
package com.caltavik.felix.coaching.type

import com.apollographql.apollo3.api.ObjectType


class ScheduleSessionResponseData {
	companion object {
		val type: ObjectType = ObjectType.Builder("ScheduleSessionResponseData").build()
	}
}
