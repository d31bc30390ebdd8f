/*
 * Pairs a SyncType with whether sync of that type is enabled.
 */
package com.caltavik.android.beans.responses.login

data class SyncFlag(
    val syncType: SyncType,
    val isSyncEnabled:Boolean
)
