/*
 * Holds a decoded file search response, reading its list of results from the JSON key "FILES".
 */
package com.caltavik.felix.content.responses

import com.caltavik.felix.content.beans.search.FilesSearchDto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class SearchFilesResponse(
    @SerialName("FILES")
    val files: List<FilesSearchDto>
)
