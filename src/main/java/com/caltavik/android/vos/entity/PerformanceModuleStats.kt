package com.caltavik.android.vos.entity

/** How many modules are in one state (an EntityStatus name). */
data class PerformanceModuleStats(
    val state: String,
    val count: Int
)
