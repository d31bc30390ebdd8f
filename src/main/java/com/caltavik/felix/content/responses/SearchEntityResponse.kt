/*
 * Decodes search results from the MODULES key; since the list has no default, a payload lacking
 * that key fails to decode.
 */
package com.caltavik.felix.content.responses

import com.caltavik.felix.content.beans.search.EntitySearchDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SearchEntityResponse(
    @SerialName("MODULES") val entities: List<EntitySearchDto>
)
