/*
 * Returns true for every recording event, so a filter using it drops nothing.
 */
package com.caltavik.android.modules.mission.roleplay

internal object AlwaysTruePredicate : (RecordingEvent) -> Boolean {
    override fun invoke(it: RecordingEvent): Boolean = true
}
