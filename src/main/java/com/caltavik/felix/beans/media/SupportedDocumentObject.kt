/*
 * Serializable record of one media entry with its type, ids and parent links; text and media are
 * optional and default to null.
 */
package com.caltavik.felix.beans.media

import com.caltavik.felix.beans.enums.MediaType
import com.caltavik.felix.beans.network.dtos.MediaDto
import kotlinx.serialization.Serializable

@Serializable
data class SupportedDocumentObject(
    val id : String,
    val type: MediaType,
    val title : String?,
    val mediaId: String,
    val mediaType : Int,
    val parentId : String,
    val secondaryParentId : String,
    val text: String? = null,
    val media: MediaDto? = null
)
