/*
 * A predicate that matches only RecordAction.ResetAction. Every other action gives false.
 */
package com.caltavik.android.modules.mission.vop.record

object VoiceOverNarrationEventFilter :
    (RecordAction) -> Boolean {
    override fun invoke(recordAction: RecordAction) = recordAction is RecordAction.ResetAction
}
