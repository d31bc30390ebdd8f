/*
 * Holds one page of a serialized response: the payload, paging fields, and a status read from the
 * JSON key statusCode.
 */
package com.caltavik.felix.core.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PaginatedResponse<T>(
    @SerialName("statusCode")
    val status: String,
    val response: T,
    val offset: Int? = 0,
    val endCursor: String = "",
    val size: Int = 0,
    val total: Int,
    val hasMore: Boolean = false
)
