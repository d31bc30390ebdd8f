/*
 * A predicate that keeps permission actions whose activity is not null. Later steps can then rely
 * on the Activity being present.
 */
package com.caltavik.android.modules.mission.vop.record

object VoiceOverHasActivityFilter : (RecordAction.PermissionAction) -> Boolean {
    override fun invoke(recordAction: RecordAction.PermissionAction): Boolean =
        recordAction.activity != null
}
