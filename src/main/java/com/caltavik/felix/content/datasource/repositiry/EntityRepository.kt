/*
 * Turns remote search results into the app's search models. Each method calls the remote
 * datasource, then maps the paginated result into a response object, rebuilding every item field
 * by field. Paging data (size, total and hasMore, plus offset for files) comes from the paginated
 * wrapper, and item lists keep the server's order.
 */
package com.caltavik.felix.content.datasource.repositiry

import com.caltavik.felix.beans.enums.LockStatus
import com.caltavik.felix.beans.network.PageInfo
import com.caltavik.felix.beans.search.module.ModuleSearch
import com.caltavik.felix.content.beans.search.ContentSearch
import com.caltavik.felix.content.datasource.remote.EntityRemoteDatasource

class EntityRepository {
    /**
     * Each repository builds its own datasource, and the datasource holds no state between calls.
     */
    private val entityRemoteDatasource = EntityRemoteDatasource()

    internal suspend fun searchFiles(
        pageInfo: PageInfo,
        searchTerm: String,
        tags: List<String> = emptyList(),
    ) = entityRemoteDatasource.searchFiles(pageInfo, searchTerm, tags).map {
        it.run {
            // Some fields are renamed on the way: title becomes name, locked becomes isLocked and
            // starred becomes isStarred. The completion value is narrowed with toInt, which drops
            // any fraction if the value is floating-point.
            val files = this.response.files.map {
                ContentSearch.Files(
                    id = it.id,
                    entityId = it.entityId,
                    seriesId = it.seriesId,
                    name = it.title,
                    type = it.type,
                    contentParts = it.contentParts,
                    isLocked = it.locked,
                    media = ContentSearch.FileMedia(
                        id = it.media.id,
                        type = it.media.type,
                        status = it.media.status,
                        size = it.media.size,
                        contentParts = it.media.contentParts,
                        originalPath = it.media.originalPath,
                        expiry = it.media.expiry,
                        providerSource = it.media.providerSource,
                    ),

                    isStarred = it.starred,
                    completion_perc = it.completionPerc.toInt()
                )
            }
            ContentSearch.FileSearchResponse(
                this.offset, this.size, this.total, this.hasMore,
                files
            )
        }
    }

    internal suspend fun searchModules(
        pageInfo: PageInfo,
        searchTerm: String,
        tags: List<String> = emptyList(),
    ) = entityRemoteDatasource.searchModule(pageInfo, searchTerm, tags).map {
        it.run {
            // The thumbnail comes from the url_180_120 entry of thumb. A null lookup gives a null
            // thumbUrl, but a non-string value there makes the cast throw. Lock status is always
            // UNLOCKED, whatever the server sends.
            val entities = this.response.entities.map {
                ModuleSearch.Module(
                    id = it.id,
                    name = it.name,
                    thumbUrl = it.thumb["url_180_120"] as String?,
                    entityType = it.type,
                    seriesId = it.seriesId,
                    seriesName = it.seriesName,
                    state = it.state,
                    percentageCompletion = it.percCompletion,
                    completedOn = it.completedOn,
                    moduleRelevance = it.moduleRelevance,
                    lockStatus = LockStatus.UNLOCKED
                )
            }
            // Unlike the file response, no offset is passed and entities come first, matching this
            // constructor's parameter order.
            ModuleSearch.ModuleSearchResponse(
                entities, this.size, this.total, this.hasMore,
            )
        }
    }
}
