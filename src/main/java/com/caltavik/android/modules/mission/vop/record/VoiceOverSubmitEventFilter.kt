/*
 * A predicate that passes only RecordAction.SubmitAction and returns false for every other action.
 */
package com.caltavik.android.modules.mission.vop.record

object VoiceOverSubmitEventFilter : (RecordAction) -> Boolean {
    override fun invoke(recordAction: RecordAction): Boolean = recordAction is RecordAction.SubmitAction
}
