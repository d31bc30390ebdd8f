/*
 * Combines the action given at construction with permission results to build the triple (autoPlay,
 * allGranted, looping). The action must be a PlaybackAction, or both casts throw
 * ClassCastException; VoiceOverPlaybackActionFilter checks for that type.
 */
package com.caltavik.android.modules.mission.vop.record

import app.util.PermissionChange
import app.util.PermissionUtils

class VoiceOverPermissionResultsMapper(private val action: RecordAction) :
    (List<PermissionChange>) -> Triple<Boolean, Boolean, Boolean> {
    /**
     * For example, autoPlay true and looping false, with any permission not granted, give (true,
     * false, false).
     */
    override fun invoke(permissionResults: List<PermissionChange>): Triple<Boolean, Boolean, Boolean> = Triple(
        (action as RecordAction.PlaybackAction).autoPlay,
        PermissionUtils.isAllGranted(permissionResults),
        (action as RecordAction.PlaybackAction).looping
    )
}
