/*
 * Turns any ConfirmAction into a new DismissEffect. The input value is ignored, so any choice
 * between buttons must happen before this step.
 */
package com.caltavik.android.modules.mission.vop.record

import app.bottomsheet.ConfirmDialog.ConfirmAction

object VoiceOverDismissStateMapper : (ConfirmAction) -> RecordingUiEffect.DismissEffect {
    override fun invoke(confirmAction: ConfirmAction): RecordingUiEffect.DismissEffect =
        RecordingUiEffect.DismissEffect()
}
