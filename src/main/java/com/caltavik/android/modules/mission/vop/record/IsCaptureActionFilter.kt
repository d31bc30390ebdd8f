/*
 * Type check that passes only CaptureAction instances and rejects every other RecordAction
 * subtype.
 */
package com.caltavik.android.modules.mission.vop.record

internal object IsCaptureActionFilter : Function1<RecordAction, Boolean> {
    override fun invoke(event: RecordAction): Boolean {
        return event is RecordAction.CaptureAction
    }
}
