package com.caltavik.android.vos.entity

import kl.c_2

data class PerformanceStats(
    @c_2("progressResponseList")
    val progressResponseList: PerformanceProgressResponse? = null
) {

    /**
     * Matches by enum constant name; null if the list is missing or nothing matches.
     */
    fun getStats(moduleParticipationSummaryType: ModuleParticipationSummaryType) = progressResponseList?.statsByModuleVisibility?.firstOrNull {
        it.visibility == moduleParticipationSummaryType.name
    }

}
