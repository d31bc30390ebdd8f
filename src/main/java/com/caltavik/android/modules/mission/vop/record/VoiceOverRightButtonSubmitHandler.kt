/*
 * On RIGHT_BUTTON, asks the view model to start capture with the request code of the CaptureAction
 * fixed at construction.
 */
package com.caltavik.android.modules.mission.vop.record

import app.bottomsheet.ConfirmDialog.ConfirmAction

class VoiceOverRightButtonSubmitHandler(
    private val viewModel: VoiceOverPPTRecordingFragmentViewModel,
    private val captureAction: RecordAction.CaptureAction
) : (ConfirmAction?) -> Unit {
    override fun invoke(confirmAction: ConfirmAction?) {
        // A null result or any other button falls through, and the view model is not called.
        if (confirmAction == ConfirmAction.RIGHT_BUTTON) {
            viewModel.onCaptureRequested(captureAction.requestCode)
        }
    }
}
