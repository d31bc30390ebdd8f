package com.caltavik.android.vos.entity

/** The body of `overallProgress`: the learner's module counts by status, per module visibility. */
data class PerformanceProgressResponse(
    val statsByModuleVisibility: List<ModuleVisibilityStats>? = null
)
