package com.caltavik.android.database.entities.sync

/**
 * Where a sync request stands, stored by name in mt_sync_data.
 */
enum class SyncStatus {
    SYNCING,
    DONE,
    ERROR
}
