/*
 * Returns the RecordingEvent half of a stored view-event pair, ignoring both the view and the Unit
 * argument.
 */
package com.caltavik.android.modules.mission.roleplay

import android.view.View

internal class ViewSelector(
    private val pair: Pair<View, RecordingEvent>
) : (Unit) -> RecordingEvent {
    override fun invoke(p1: Unit): RecordingEvent {
        return pair.second
    }
}
