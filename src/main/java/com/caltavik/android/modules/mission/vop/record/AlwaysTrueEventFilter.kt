/*
 * Accepts every RecordAction unconditionally, so a filter using it passes all actions.
 */
package com.caltavik.android.modules.mission.vop.record

internal object AlwaysTrueEventFilter : Function1<RecordAction, Boolean> {
    override fun invoke(it: RecordAction): Boolean = true
}
