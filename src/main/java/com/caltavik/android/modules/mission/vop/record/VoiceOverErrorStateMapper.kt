/*
 * Turns any ConfirmAction into a new ShowErrorEffect. The input value is ignored, so any choice
 * between buttons must happen before this step.
 */
package com.caltavik.android.modules.mission.vop.record

import app.bottomsheet.ConfirmDialog.ConfirmAction

object VoiceOverErrorStateMapper :
    (ConfirmAction) -> RecordingUiEffect.ShowErrorEffect {
    override fun invoke(confirmAction: ConfirmAction): RecordingUiEffect.ShowErrorEffect =
        RecordingUiEffect.ShowErrorEffect()
}
