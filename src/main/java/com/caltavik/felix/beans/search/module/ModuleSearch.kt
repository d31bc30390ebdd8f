/*
 * Defines the data returned by a module search: Module records wrapped in a paged response that
 * always reports itself as an ENTITY search.
 */
package com.caltavik.felix.beans.search.module

import com.caltavik.felix.beans.enums.EntityState
import com.caltavik.felix.beans.enums.EntityType
import com.caltavik.felix.beans.enums.LockStatus
import com.caltavik.felix.beans.enums.ModuleRelevance
import com.caltavik.felix.beans.search.SearchType
import com.caltavik.felix.beans.search.Searchable

interface ModuleSearch {

    /**
     * thumbUrl is the only var, so it can be reassigned after construction; entityType,
     * percentageCompletion and moduleRelevance have defaults.
     */
    data class Module(
        val id: String,
        val name: String,
        var thumbUrl: String?,
        val entityType: EntityType = EntityType.UNKNOWN,
        val seriesId: String,
        val seriesName: String?,
        val state: EntityState,
        val percentageCompletion: Double = 0.0,
        val completedOn: Long,
        val moduleRelevance: ModuleRelevance? = null,
        val lockStatus: LockStatus
    )

    /**
     * With the offset and hasMore defaults, a response given only modules and total reads as a
     * single first page.
     */
    data class ModuleSearchResponse(
        val modules: List<Module>,
        val offset: Int = 0,
        val total: Int,
        val hasMore: Boolean = false
    ) : Searchable {
        /**
         * Fixed getter, so the type never depends on the contents.
         */
        override val searchableType: SearchType
            get() = SearchType.ENTITY
    }
}
