package com.caltavik.android.database.entities.sync

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The last known state of one sync request, a row of mt_sync_data keyed by the request's id.
 */
@Entity(tableName = "mt_sync_data")
data class SyncData(
    @PrimaryKey
    val id: String,
    val syncStatus: SyncStatus,
    val tag: String?
)
