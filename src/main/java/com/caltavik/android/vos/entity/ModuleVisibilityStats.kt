package com.caltavik.android.vos.entity

/** The counts of one visibility ([ModuleParticipationSummaryType] name: INVITED, ACCESSIBLE). */
data class ModuleVisibilityStats(
    val visibility: String,
    val stats: List<PerformanceModuleStats>? = null
)
