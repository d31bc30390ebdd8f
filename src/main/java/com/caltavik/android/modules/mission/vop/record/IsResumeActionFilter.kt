/*
 * Type check that passes only RecordAction.ResumeAction instances.
 */
package com.caltavik.android.modules.mission.vop.record

internal object IsResumeActionFilter : Function1<RecordAction, Boolean> {
    override fun invoke(event: RecordAction): Boolean = event is RecordAction.ResumeAction
}
