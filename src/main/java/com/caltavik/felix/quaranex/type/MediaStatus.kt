/*
 * Mirrors the MediaStatus enum, leaving UNKNOWN__ out of both the schema list and knownValues so
 * that only three statuses count as known.
 */
package com.caltavik.felix.quaranex.type

import com.apollographql.apollo3.api.EnumType


enum class MediaStatus private constructor(val rawValue: String) {
	PROCESSING(rawValue = "PROCESSING"),

	COMPLETED(rawValue = "COMPLETED"),

	FAILED(rawValue = "FAILED"),

	UNKNOWN__(rawValue = "UNKNOWN__");

	companion object {
		val type =
				EnumType("MediaStatus", listOf("PROCESSING", "COMPLETED", "FAILED"))

		fun knownValues(): Array<MediaStatus> = arrayOf(PROCESSING, COMPLETED, FAILED)

		/**
		 * An unmatched string, for example "DONE", falls back to UNKNOWN__ instead of throwing.
		 */
		fun safeValueOf(rawValue: String): MediaStatus = values().find { it.rawValue == rawValue } ?: UNKNOWN__
	}
}
