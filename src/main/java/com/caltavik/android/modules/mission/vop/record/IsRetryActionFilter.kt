/*
 * Type check that passes only RecordAction.RetryAction instances.
 */
package com.caltavik.android.modules.mission.vop.record

internal object IsRetryActionFilter : Function1<RecordAction, Boolean> {
    override fun invoke(event: RecordAction): Boolean = event is RecordAction.RetryAction
}
