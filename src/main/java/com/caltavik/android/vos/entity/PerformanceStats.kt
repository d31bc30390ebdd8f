/*
 * Holds a Gson-deserialized progress payload and looks up stats in it by module visibility.
 */
package com.caltavik.android.vos.entity

import com.google.gson.annotations.SerializedName

data class PerformanceStats(
    @SerializedName("progressResponseList")
    val progressResponseList: PerformanceProgressResponse? = null
) {

    /**
     * Returns null when the list is absent or when no entry's visibility string equals the summary
     * type's enum name.
     */
    fun getStats(moduleParticipationSummaryType: ModuleParticipationSummaryType) = progressResponseList?.statsByModuleVisibility?.firstOrNull {
        it.visibility == moduleParticipationSummaryType.name
    }

}
