package com.caltavik.android.beans.responses.login

/**
 * Sync Enabled Modules
 */
data class SyncEnabledModules(
    val coachings: Boolean = false,
    val missions: Boolean = false,
    val programs: Boolean = false,
    val modules: Boolean = false,
    val tags: Boolean = false,
    val quaranex: Boolean = false
)
