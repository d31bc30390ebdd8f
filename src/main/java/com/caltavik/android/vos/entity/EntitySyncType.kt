package com.caltavik.android.vos.entity

/**
 * How modules are fetched: all of them, or only what changed since the last sync.
 */
enum class EntitySyncType {
    FULL,
    INCREMENTAL
}
