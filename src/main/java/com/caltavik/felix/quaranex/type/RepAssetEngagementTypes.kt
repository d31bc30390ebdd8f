/*
 * Mirrors the RepAssetEngagementTypes enum: five known values are shared by the schema list and
 * knownValues, and UNKNOWN__ covers any string that none of them match.
 */
package com.caltavik.felix.quaranex.type

import com.apollographql.apollo3.api.EnumType


/**
 *  Enum for different type of engagements with Rep Asset
 */
enum class RepAssetEngagementTypes private constructor(val rawValue: String) {
	ALL(rawValue = "ALL"),

	RECENTLY_UPDATED(rawValue = "RECENTLY_UPDATED"),

	DOWNLOADED(rawValue = "DOWNLOADED"),

	BOOKMARKED(rawValue = "BOOKMARKED"),

	RECENTLY_ADDED(rawValue = "RECENTLY_ADDED"),

	/**
	 * This constant is not part of the schema list or knownValues; it only marks input that was
	 * not recognized.
	 */
	UNKNOWN__(rawValue = "UNKNOWN__");

	companion object {
		val type = EnumType("RepAssetEngagementTypes", listOf("ALL", "RECENTLY_UPDATED", "DOWNLOADED",
				"BOOKMARKED", "RECENTLY_ADDED"))

		fun knownValues(): Array<RepAssetEngagementTypes> = arrayOf(ALL, RECENTLY_UPDATED, DOWNLOADED, BOOKMARKED,
				RECENTLY_ADDED)

		/**
		 * Scans all six constants, so the string "UNKNOWN__" itself also resolves to UNKNOWN__.
		 */
		fun safeValueOf(rawValue: String): RepAssetEngagementTypes = values().find { it.rawValue == rawValue } ?:
				UNKNOWN__
	}
}
