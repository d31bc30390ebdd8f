/*
 * Type check that passes only RecordAction.FinishAction instances.
 */
package com.caltavik.android.modules.mission.vop.record

internal object IsFinishActionFilter : Function1<RecordAction, Boolean> {
    override fun invoke(event: RecordAction): Boolean = event is RecordAction.FinishAction
}
