/*
 * Mirrors the RepAssetActionReferer enum with three known values, SEARCH, HUB and URL, plus
 * UNKNOWN__ for any other string.
 */
package com.caltavik.felix.quaranex.type

import com.apollographql.apollo3.api.EnumType


enum class RepAssetActionReferer private constructor(val rawValue: String) {
	SEARCH(rawValue = "SEARCH"),

	HUB(rawValue = "HUB"),

	URL(rawValue = "URL"),

	UNKNOWN__(rawValue = "UNKNOWN__");

	companion object {
		val type = EnumType("RepAssetActionReferer", listOf("SEARCH", "HUB", "URL"))

		fun knownValues(): Array<RepAssetActionReferer> = arrayOf(SEARCH, HUB, URL)

		/**
		 * This is a case-sensitive linear match, so "search" in lower case yields UNKNOWN__.
		 */
		fun safeValueOf(rawValue: String): RepAssetActionReferer = values().find { it.rawValue == rawValue } ?:
				UNKNOWN__
	}
}
