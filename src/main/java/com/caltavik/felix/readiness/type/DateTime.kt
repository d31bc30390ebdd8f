/*
 * Declares the DateTime custom scalar, which maps to Kotlin's Long type.
 */
package com.caltavik.felix.readiness.type

import com.apollographql.apollo3.api.CustomScalarType


class DateTime {
	companion object {
		val type: CustomScalarType = CustomScalarType("DateTime", "kotlin.Long")
	}
}
