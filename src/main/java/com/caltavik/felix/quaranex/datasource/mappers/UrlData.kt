/*
 * Holds the thumbnail and embed html decoded from a link's url.
 */
package com.caltavik.felix.quaranex.datasource.mappers

import kotlinx.serialization.Serializable

@Serializable
internal data class UrlData(
    val thumbnail_url: String,
    val html: String,
)
