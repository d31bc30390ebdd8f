/*
 * Maps any ConfirmAction, whatever its value, to a new RecordingStartEffect. Pair it with
 * VoiceOverRightButtonActionFilter to react only to the right button.
 */
package com.caltavik.android.modules.mission.vop.record

import app.bottomsheet.ConfirmDialog.ConfirmAction

object VoiceOverRecordingStateMapper : (ConfirmAction) -> RecordingUiEffect.RecordingStartEffect {
    override fun invoke(confirmAction: ConfirmAction): RecordingUiEffect.RecordingStartEffect =
        RecordingUiEffect.RecordingStartEffect()
}
