/*
 * True while the paused event's fragment still has an activity, that is, while it is attached.
 */
package com.caltavik.android.modules.mission.roleplay

internal object EventHasActivityPredicate : (RecordingEvent.Paused) -> Boolean {

    override fun invoke(event: RecordingEvent.Paused): Boolean = event.fragment.activity != null
}
