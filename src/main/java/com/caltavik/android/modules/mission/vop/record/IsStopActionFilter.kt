/*
 * Type check that passes only RecordAction.StopAction instances.
 */
package com.caltavik.android.modules.mission.vop.record

internal object IsStopActionFilter : Function1<RecordAction, Boolean> {
    override fun invoke(event: RecordAction): Boolean = event is RecordAction.StopAction
}
