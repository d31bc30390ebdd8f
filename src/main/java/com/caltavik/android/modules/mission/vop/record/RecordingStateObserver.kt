/*
 * Sends a GoToAppSettings navigation event only when the triple's first and third values are true
 * and its second is false.
 */
package com.caltavik.android.modules.mission.vop.record

import app.navigation5.AppNavEvent

class RecordingStateObserver(
    private val viewModel: VoiceOverPPTRecordingFragmentViewModel
) : (Triple<Boolean, Boolean, Boolean>) -> Unit {
    override fun invoke(x: Triple<Boolean, Boolean, Boolean>) {
        with(x) {
            // For example, (true, false, true) navigates, while (true, true, true) or (false,
            // false, true) do nothing.
            if (third && !second && first) {
                viewModel.navigationEvents.accept(
                    AppNavEvent.GoToAppSettings()
                )
            }
        }
    }
}
