/*
 * Casts a RecordAction to PermissionAction. Any other subtype throws ClassCastException, so
 * VoiceOverPlaybackEventFilter should screen the actions first.
 */
package com.caltavik.android.modules.mission.vop.record

object VoiceOverPermissionEventMapper : (RecordAction) -> RecordAction.PermissionAction {
    override fun invoke(recordAction: RecordAction): RecordAction.PermissionAction =
        recordAction as RecordAction.PermissionAction
}
