/*
 * Type check that passes only RecordAction.UploadAction instances.
 */
package com.caltavik.android.modules.mission.vop.record

internal object IsUploadActionFilter : Function1<RecordAction, Boolean> {
    override fun invoke(event: RecordAction): Boolean = event is RecordAction.UploadAction
}
