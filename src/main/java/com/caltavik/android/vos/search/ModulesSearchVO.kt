/*
 * Represents one module search result and exposes it through Searchable as an ENTITY item. One
 * constructor converts a network ModuleSearch.Module and translates its enums into the app's own
 * by position. Another constructor copies the fields of a stored EntityVo. The lock flag stays
 * private and is read only through isLockedStatus.
 */
package com.caltavik.android.vos.search

import com.caltavik.android.database.enums.EntityState
import com.caltavik.android.database.enums.EntityType
import com.caltavik.android.vos.entity.EntityVo
import com.caltavik.felix.beans.enums.ModuleRelevance
import com.caltavik.felix.beans.enums.LockStatus
import com.caltavik.felix.beans.search.module.ModuleSearch
import com.google.gson.annotations.SerializedName

data class ModulesSearchVO(
    val id: String,
    val name: String,
    var thumbUrl: String?,
    @SerializedName("type")
    val entityType: EntityType,
    val seriesId: String,
    val state: EntityState,
    @SerializedName("percCompletion")
    val percentageCompletion: Double,
    val completedOn: Long,
    var moduleRelevance: ModuleRelevance?,
    private var isLocked: Boolean
) : Searchable {

    override val displayTitle: String
        get() = name

    override val itemId: String get() {
        return id
    }

    override val searchableType: SearchableType
        get() = SearchableType.ENTITY

    override val isLockedStatus: Boolean
        get() = isLocked

    /**
     * Enums are matched by ordinal, so a source value at position 2 becomes this app's constant at
     * position 2. An ordinal with no counterpart falls back to UNKNOWN or NONE, and a null
     * relevance also gives NONE. Only LockStatus.LOCKED sets isLocked; every other status leaves
     * it false.
     */
    constructor(module: ModuleSearch.Module) : this(
        id = module.id,
        name = module.name,
        thumbUrl = module.thumbUrl,
        entityType = EntityType.values()
            .firstOrNull { it.ordinal == module.entityType.ordinal } ?: EntityType.UNKNOWN,
        seriesId = module.seriesId,
        state = EntityState.values()
            .firstOrNull { it.ordinal == module.state.ordinal } ?: EntityState.UNKNOWN,
        percentageCompletion = module.percentageCompletion,
        completedOn = module.completedOn,
        moduleRelevance = ModuleRelevance.values()
            .firstOrNull { it.ordinal == module.moduleRelevance?.ordinal } ?: ModuleRelevance.NONE,
        isLocked = module.lockStatus == LockStatus.LOCKED
    )

    /**
     * Copies an EntityVo field by field and uses its title as the name.
     */
    constructor(entityVo: EntityVo) : this(
        id = entityVo.id,
        name = entityVo.title,
        thumbUrl = entityVo.thumbUrl,
        entityType = entityVo.entityType,
        seriesId = entityVo.seriesId,
        state = entityVo.state,
        percentageCompletion = entityVo.percentageCompletion,
        completedOn = entityVo.completedOn,
        moduleRelevance = entityVo.moduleRelevance,
        isLocked = entityVo.entityLocked
    )
}
