/*
 * A predicate that passes only RecordAction.SaveAction and returns false for every other action.
 */
package com.caltavik.android.modules.mission.vop.record

object VoiceOverSaveEventFilter : (RecordAction) -> Boolean {
    override fun invoke(recordAction: RecordAction): Boolean = recordAction is RecordAction.SaveAction
}
