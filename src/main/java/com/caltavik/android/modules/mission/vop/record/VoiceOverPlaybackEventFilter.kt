/*
 * A predicate that matches only RecordAction.PermissionAction and so guards the cast in
 * VoiceOverPermissionEventMapper.
 */
package com.caltavik.android.modules.mission.vop.record

object VoiceOverPlaybackEventFilter :
    (RecordAction) -> Boolean {
    override fun invoke(recordAction: RecordAction) = recordAction is RecordAction.PermissionAction
}
