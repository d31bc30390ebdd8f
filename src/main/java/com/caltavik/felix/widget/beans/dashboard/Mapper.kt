package com.caltavik.felix.widget.beans.dashboard

import kotlinx.serialization.Serializable

/**
 * Decoding fails unless mapTo, mapPath and isOptional are present.
 */
@Serializable
data class Mapper(
    val mapTo: String,
    val mapPath: String,
    val mapLocalPath: String? = null,
    val isOptional: Boolean
) {
    // Local path when present, otherwise the regular map path
    val processedPath: String = mapLocalPath ?: mapPath
}
