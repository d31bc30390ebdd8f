/*
 * Holds one queued fetch request, whose id defaults to the event's uniqueId and whose oldMission
 * defaults to false.
 */
package com.caltavik.sync.service.beans

import com.caltavik.android.core.sync.FetchEvent
import app.sync.di.FetchPriority

data class SyncRequest(
    val fetchEvent: FetchEvent,
    val id: String = fetchEvent.uniqueId,
    val oldMission: Boolean = false,
    val syncPriority: FetchPriority,
    val tag: String?
)
