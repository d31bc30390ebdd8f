/*
 * Unchecked cast of a RecordAction to CaptureAction. Any other subtype throws ClassCastException,
 * so it must follow a capture-only filter.
 */
package com.caltavik.android.modules.mission.vop.record

internal object CastToCaptureActionMapper : Function1<RecordAction, RecordAction.CaptureAction> {
    override fun invoke(event: RecordAction): RecordAction.CaptureAction = event as RecordAction.CaptureAction
}
