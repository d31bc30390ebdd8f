/*
 * Ignores its Boolean input and returns the action captured at construction, cast to
 * PreviewAction. A non-preview action throws ClassCastException.
 */
package com.caltavik.android.modules.mission.vop.record

internal class CastToPreviewActionMapper(private val event: RecordAction) : Function1<Boolean, RecordAction.PreviewAction> {
    override fun invoke(it: Boolean): RecordAction.PreviewAction = event as RecordAction.PreviewAction
}
