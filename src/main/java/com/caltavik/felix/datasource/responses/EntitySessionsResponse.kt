/*
 * Maps a session-list response, reading "object" as the session lists and "meta" as its metadata.
 */
package com.caltavik.felix.datasource.responses

import com.caltavik.felix.datasource.dto.MetaDTO
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal class EntitySessionsResponse(
    @SerialName("object")
    val sessionLists: SessionListObjectDto,
    @SerialName("meta")
    val metaDTO: MetaDTO
)
