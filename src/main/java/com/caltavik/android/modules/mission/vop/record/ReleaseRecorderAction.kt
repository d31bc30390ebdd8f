/*
 * Side-effect callback that stops the shared AudioRecorder instance whenever any RecordAction
 * arrives. The action's type and contents are ignored.
 */
package com.caltavik.android.modules.mission.vop.record

import app.util.AudioRecorder

internal object ReleaseRecorderAction : Function1<RecordAction, Unit> {
    fun releaseRecorder(action: RecordAction) {
        AudioRecorder.getInstance().stop()
    }

    override fun invoke(action: RecordAction) {
        releaseRecorder(action)
    }
}
