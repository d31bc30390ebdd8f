/*
 * Pushes true into the view model's recordingStartedRelay for each ActivityResult it receives. The
 * result's codes and data are not inspected here.
 */
package com.caltavik.android.modules.mission.vop.record

import app.util.ActivityResult

internal class SetRecordingFlagTrueAction(private val model: VoiceOverPPTRecordingFragmentViewModel) : Function1<ActivityResult, Unit> {
    override fun invoke(p1: ActivityResult) {
        notifyTrue(p1)
    }

    fun notifyTrue(result: ActivityResult) {
        model.recordingStartedRelay.accept(true)
    }
}
