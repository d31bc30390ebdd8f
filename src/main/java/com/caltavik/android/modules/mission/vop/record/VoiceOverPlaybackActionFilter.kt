/*
 * A predicate that passes only RecordAction.PlaybackAction, the type that
 * VoiceOverPermissionResultsMapper casts to.
 */
package com.caltavik.android.modules.mission.vop.record

object VoiceOverPlaybackActionFilter : (RecordAction) -> Boolean {
    override fun invoke(recordAction: RecordAction): Boolean = recordAction is RecordAction.PlaybackAction
}
