/*
 * Holds the data a program's inside view reads: a request keyed by program id and a Program with
 * its sections, tabs, stats, rating and access fields. Extension helpers in InsideProgramKt derive
 * counts, completion and subscribe flags from these values.
 */
package com.caltavik.felix.readiness.beans.program

import com.caltavik.felix.beans.program.ProgramAccessType

interface InsideProgram {


    data class Request(val programId: String)

    /**
     * isShowThumbnail is the only var, so it can change after construction; entityCount and
     * completedEntityCount feed the completion percentage.
     */
    data class Program(
        val id: String,
        val name: String,
        val desc: String?,
        val thumbUrl: String?,
        var isShowThumbnail: Boolean,
        val isPinned: Boolean = false,
        val entityCount: Int,
        val completedEntityCount: Int,
        val avgRating: Double? = null,
        val totalRatings: Long? = null,
        val rating: Int? = null,
        val isRatingEnabled: Boolean,
        val accessType: ProgramAccessType,
        val sections: List<Section>,
        val sectionsDefaultView: SeriesDefaultView?,
        val tabs: List<Tab>,
        val overviewPageId: String?,
        val sequentialUnlockingEnabled: Boolean = false,
        val statsList:List<ProgramStat>
    )

    /**
     * moduleIds is summed across sections for the module count.
     */
    data class Section(
        val sectionId: String,
        val displayOrder: Int,
        val sectionName: String,
        val moduleIds: List<String>
    )

    /**
     * progress is nullable and kept apart from completedCount and total.
     */
    data class ProgramStat(
        val type: ProgramStatsType,
        val total:Int,
        val completedCount:Int,
        val progress:Double?
    )

    /**
     * Each value maps to a Tab through getTabType.
     */
    enum class ProgramStatsType{
        MODULES,
        CERTIFICATES
    }

    enum class Tab {
        OVERVIEW, MODULE, CERTIFICATES
    }

    enum class SeriesDefaultView {
        EXPANDED,
        COLLAPSED
    }

}
