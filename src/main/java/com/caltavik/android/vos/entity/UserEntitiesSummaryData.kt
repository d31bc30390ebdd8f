/*
 * Holds counts of entities that are not started, in progress and completed.
 */
package com.caltavik.android.vos.entity

data class UserEntitiesSummaryData(
    val notStartedStartedCount: Int,
    val inProgressEntityCount: Int,
    val completedEntityCount: Int
)
