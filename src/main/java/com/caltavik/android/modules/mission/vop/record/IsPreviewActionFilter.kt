/*
 * Type check that passes only RecordAction.PreviewAction instances.
 */
package com.caltavik.android.modules.mission.vop.record

internal object IsPreviewActionFilter : Function1<RecordAction, Boolean> {
    override fun invoke(event: RecordAction): Boolean = event is RecordAction.PreviewAction
}
