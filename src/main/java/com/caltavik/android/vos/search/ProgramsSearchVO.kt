/*
 * Wraps a program search result as a Searchable PROGRAM item. It is built either by Gson or from a
 * ProgramSearch.Program, and a list mapper at the end converts whole result lists.
 */
package com.caltavik.android.vos.search

import com.caltavik.felix.readiness.beans.program.ProgramSearch
import com.google.gson.annotations.SerializedName

data class ProgramsSearchVO(
    val id: String,
    val name: String,
    @SerializedName("totalEntities") val entityCount: Int,
    @SerializedName("totalCompletedEntities") val completedEntityCount: Int,
    var thumbUrl: String?,
) : Searchable {
    /**
     * The program's module counts fill the entity count fields.
     */
    constructor(program: ProgramSearch.Program) : this(
        id = program.id,
        name = program.name,
        entityCount = program.moduleCount,
        completedEntityCount = program.completedModuleCount,
        thumbUrl = program.thumb
    )

    override val displayTitle: String
        get() = name

    override val searchableType: SearchableType
        get() = SearchableType.PROGRAM

    override val itemId: String get() {
        return id
    }

    /**
     * Programs are never reported as locked.
     */
    override val isLockedStatus: Boolean
        get() = false
}

/**
 * Converts each program in the list, keeping their order.
 */
fun List<ProgramSearch.Program>.toProgramsSearchVOList(): List<ProgramsSearchVO> = map {
    ProgramsSearchVO(it)
}
