/*
 * Mirrors the MediaType enum: twelve known constants appear in both the schema list and
 * knownValues, while UNKNOWN__ exists only to stand for unrecognized strings.
 */
package com.caltavik.felix.quaranex.type

import com.apollographql.apollo3.api.EnumType


enum class MediaType private constructor(val rawValue: String) {
	AUDIO(rawValue = "AUDIO"),

	VIDEO(rawValue = "VIDEO"),

	DOCUMENT_PDF(rawValue = "DOCUMENT_PDF"),

	DOCUMENT_PPT(rawValue = "DOCUMENT_PPT"),

	DOCUMENT_WORD(rawValue = "DOCUMENT_WORD"),

	DOCUMENT_XLS(rawValue = "DOCUMENT_XLS"),

	DOCUMENT_IMGFIED(rawValue = "DOCUMENT_IMGFIED"),

	IMAGE(rawValue = "IMAGE"),

	LINK(rawValue = "LINK"),

	YOUTUBE(rawValue = "YOUTUBE"),

	EMBED(rawValue = "EMBED"),

	ARCHIVE(rawValue = "ARCHIVE"),

	UNKNOWN__(rawValue = "UNKNOWN__");

	companion object {
		/**
		 * When a media type is added, this list, knownValues and the enum constants all need the
		 * same new entry.
		 */
		val type =
				EnumType("MediaType", listOf("AUDIO", "VIDEO", "DOCUMENT_PDF", "DOCUMENT_PPT", "DOCUMENT_WORD",
						"DOCUMENT_XLS", "DOCUMENT_IMGFIED", "IMAGE", "LINK", "YOUTUBE", "EMBED", "ARCHIVE"))

		fun knownValues(): Array<MediaType> = arrayOf(AUDIO, VIDEO, DOCUMENT_PDF, DOCUMENT_PPT, DOCUMENT_WORD,
				DOCUMENT_XLS, DOCUMENT_IMGFIED, IMAGE, LINK, YOUTUBE, EMBED, ARCHIVE)

		/**
		 * Matches on the exact, case-sensitive rawValue, so "image" maps to UNKNOWN__ and not to
		 * IMAGE.
		 */
		fun safeValueOf(rawValue: String): MediaType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
	}
}
