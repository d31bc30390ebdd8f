/*
 * Offers file and module search by passing paging, search text and filters to a single repository
 * and returning its Either of error or response unchanged.
 */
package com.caltavik.felix.content

import com.caltavik.felix.BaseModel
import com.caltavik.felix.beans.exceptions.FelixError
import com.caltavik.felix.beans.network.PageInfo
import com.caltavik.felix.beans.search.module.ModuleSearch
import com.caltavik.felix.content.beans.search.ContentSearch
import com.caltavik.felix.content.datasource.repositiry.EntityRepository
import arrow.core.Either

class ContentModel : BaseModel() {
    /**
     * One repository instance is created per model and shared by both searches.
     */
    private val entityRepository = EntityRepository()

    suspend fun searchFiles(
        searchParams: PageInfo,
        searchText: String?,
        filters: List<String> = emptyList()
    ): Either<FelixError, ContentSearch.FileSearchResponse> =
        entityRepository.searchFiles(searchParams, searchText ?: "", filters)

    suspend fun searchModules(
        searchParams: PageInfo,
        searchText: String?,
        filters: List<String> = emptyList()
    ): Either<FelixError, ModuleSearch.ModuleSearchResponse> =
        entityRepository.searchModules(searchParams, searchText ?: "", filters)

}
