@file:JvmName("StatsLookup")

package com.caltavik.android.vos.entity

import com.caltavik.android.database.enums.EntityStatus

/** The same look-up as List<PerformanceModuleStats>.findStats, with the list handed in. */
fun findStats(stats: List<PerformanceModuleStats>, entityStatus: EntityStatus) = stats.findStats(entityStatus)
