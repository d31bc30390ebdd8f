/*
 * Runs file and module searches against the remote content APIs and decodes each JSON reply into a
 * typed paginated response. Both methods wrap the tags in a SearchRequestBody and hand the API
 * function a mapper that runs on the reply; the two mappers differ only in the payload type they
 * decode.
 */
package com.caltavik.felix.content.datasource.remote

import com.caltavik.felix.beans.network.PageInfo
import com.caltavik.felix.content.network.apis.searchFiles
import com.caltavik.felix.content.network.apis.searchModules
import com.caltavik.felix.content.responses.SearchEntityResponse
import com.caltavik.felix.content.responses.SearchFilesResponse
import com.caltavik.felix.content.responses.SearchRequestBody
import com.caltavik.felix.core.network.PaginatedResponse
import com.caltavik.felix.format
import kotlinx.serialization.json.decodeFromJsonElement

class EntityRemoteDatasource {

    /**
     * The mapper's receiver is the reply JSON, and decoding it with the shared format fails if the
     * reply's shape doesn't match PaginatedResponse of SearchFilesResponse.
     */
    internal suspend fun searchFiles(
        pageInfo: PageInfo,
        searchTerm: String,
        tags: List<String> = emptyList(),
    ) = searchFiles(

        pageInfo = pageInfo,
        searchText = searchTerm,
        requestBody = SearchRequestBody(tags),
        responseMapper = {

            format.decodeFromJsonElement<PaginatedResponse<SearchFilesResponse>>(this)
        }
    )

    internal suspend fun searchModule(
        pageInfo: PageInfo,
        searchTerm: String,
        tags: List<String> = emptyList(),
    ) = searchModules(

        pageInfo = pageInfo,
        searchText = searchTerm,
        requestBody = SearchRequestBody(tags),
        responseMapper = {

            format.decodeFromJsonElement<PaginatedResponse<SearchEntityResponse>>(this)
        }
    )
}
