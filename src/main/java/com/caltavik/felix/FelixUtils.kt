/*
 * Shared JSON decoding into FetchObject through the common format, small conversions, a composite
 * id builder, default constants and a process-wide user id holder, used across the package.
 */
package com.caltavik.felix

import com.caltavik.felix.beans.network.FetchObject
import java.util.concurrent.atomic.AtomicReference
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

fun decodeFromFetchObjectMT(element: JsonElement): FetchObject =
    format.decodeFromJsonElement(FetchObject.serializer(), element)

fun Boolean.toLong(): Long = if (this) 1 else 0

fun Map<String, String?>.mapNullableValueToEmptyString(): Map<String, String> =
    this.mapValues { it.value ?: DEFAULT_STRING }

/**
 * Joins the four parts with underscores; entity "e1", reviewer "r2", user "u3" and index 0 give
 * "e1_r2_u3_0".
 */
fun parentIdForReviewDoc(entityId: String, reviewerId: String, userId: String, index: Int) =
    "${entityId}_${reviewerId}_${userId}_${index}"

const val DEFAULT_BOOL = false

val DEFAULT_NULL = null

const val DEFAULT_STRING = ""

const val DEFAULT_INT = 0

const val DEFAULT_PAGE_SIZE = 25

/**
 * Starts as the literal text "null", not a null reference, and can be read or replaced from any
 * thread.
 */
val globalUserId = AtomicReference("null")

fun JsonObject.decodeFromFetchObjectMT(): FetchObject = decodeFromFetchObjectMT(this)
