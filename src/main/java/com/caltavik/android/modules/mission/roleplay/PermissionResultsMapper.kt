/*
 * Builds a Triple of the Configured event's audioEnabled, the isAllGranted result and
 * videoEnabled, in that order; the event is cast on each call, so a non-Configured event throws
 * ClassCastException here rather than at construction.
 */
package com.caltavik.android.modules.mission.roleplay

import app.util.PermissionChange
import app.util.isAllGranted

internal class PermissionResultsMapper(private val event: RecordingEvent) :
    (List<PermissionChange>) -> Triple<Boolean, Boolean, Boolean> {
    override fun invoke(permissionResults: List<PermissionChange>): Triple<Boolean, Boolean, Boolean> =
        Triple(
            (event as RecordingEvent.Configured).audioEnabled,
            isAllGranted(permissionResults),
            (event as RecordingEvent.Configured).videoEnabled
        )
}
