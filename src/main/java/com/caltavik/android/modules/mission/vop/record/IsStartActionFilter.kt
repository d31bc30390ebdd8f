/*
 * Type check that passes only RecordAction.StartAction instances.
 */
package com.caltavik.android.modules.mission.vop.record

internal object IsStartActionFilter : Function1<RecordAction, Boolean> {
    override fun invoke(event: RecordAction): Boolean = event is RecordAction.StartAction
}
