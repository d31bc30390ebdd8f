/*
 * A predicate that passes only RecordAction.DiscardAction and returns false for every other
 * action.
 */
package com.caltavik.android.modules.mission.vop.record

object VoiceOverDiscardEventFilter : (RecordAction) -> Boolean {
    override fun invoke(recordAction: RecordAction): Boolean = recordAction is RecordAction.DiscardAction
}
