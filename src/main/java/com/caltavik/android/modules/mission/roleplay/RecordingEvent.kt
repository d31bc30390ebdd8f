/*
 * Screen actions pushed into the view model's actions subject; recordingUpdates maps each to a
 * step: Failed records, Paused records again, Reset saves, Stopped discards, Started leaves,
 * Configured checks permissions.
 */
package com.caltavik.android.modules.mission.roleplay

import androidx.fragment.app.Fragment

sealed class RecordingEvent {
    class Idle : RecordingEvent()
    class Started(val fragment: Fragment) : RecordingEvent()
    class Stopped(val fragment: Fragment) : RecordingEvent()
    class Paused(val fragment: Fragment) : RecordingEvent()
    class Cancelled : RecordingEvent()
    class Failed(val fragment: Fragment) : RecordingEvent()
    class Reset : RecordingEvent()
    class Configured(val fragment: Fragment, val audioEnabled: Boolean, val videoEnabled: Boolean) : RecordingEvent()
}
