/*
 * A kotlinx.serialization value holder for one media entry, in which originalPath is the only
 * nullable property.
 */
package com.caltavik.felix.content.beans.search

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * originalPath is read and written under the key original_path, while every other property uses
 * its own name as its key.
 */
@Serializable
data class EntitySearchMediaDto(
    val id: String,
    val type: String,
    val status: Long,
    val size: Long,
    val contentParts: Long,
    @SerialName("original_path") val originalPath: String?,
    val expiry: Long,
    val providerSource: String,
)
