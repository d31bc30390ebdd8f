/*
 * Carries a status, read from the JSON key statusCode, and a raw JSON response, plus optional
 * paging fields.
 */
package com.caltavik.felix.beans.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Absent keys decode to zero or false; explicit nulls stay null.
 */
@Serializable
data class FetchObject(
    @SerialName(value = "statusCode")
    val status: String,
    val response: JsonElement,
    val offset: Int? = 0,
    val size: Int? = 0,
    val total: Int? = 0,
    val lastUpdatedTimestamp: Long? = 0L,
    val isCompleted: Boolean? = false
)
