/*
 * Passes a CaptureAction only when its fragment's activity is non-null.
 */
package com.caltavik.android.modules.mission.vop.record

internal object HasActivityFilter : Function1<RecordAction.CaptureAction, Boolean> {
    override fun invoke(event: RecordAction.CaptureAction): Boolean = event.fragment.activity != null
}
