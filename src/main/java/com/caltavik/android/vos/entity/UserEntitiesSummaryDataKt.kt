/*
 * Returns the first module stats entry whose state equals the status's enum name, or null if none
 * does.
 */
@file:JvmName("UserEntitiesSummaryDataKt")

package com.caltavik.android.vos.entity

import com.caltavik.android.database.enums.EntityStatus

fun List<PerformanceModuleStats>.findStats(entityStatus: EntityStatus) = this.firstOrNull {
    it.state == entityStatus.name
}
