/*
 * Type check that passes only RecordAction.PauseAction instances.
 */
package com.caltavik.android.modules.mission.vop.record

internal object IsPauseActionFilter : Function1<RecordAction, Boolean> {
    override fun invoke(event: RecordAction): Boolean = event is RecordAction.PauseAction
}
