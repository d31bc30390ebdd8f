/*
 * A serializable document reference whose id is read from the JSON key "object".
 */
package com.caltavik.felix.datasource.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ReviewDocs(
    @SerialName("object") val id: String,
    val title: String,
    val type: Int,
)
