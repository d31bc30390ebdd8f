/*
 * Returns the Activity held by a RecordAction.PermissionAction, which may be null.
 * VoiceOverHasActivityFilter can drop the null ones first.
 */
package com.caltavik.android.modules.mission.vop.record

import android.app.Activity

object VoiceOverActivityExtractor : (RecordAction.PermissionAction) -> Activity? {
    override fun invoke(recordAction: RecordAction.PermissionAction): Activity? =
        recordAction.activity
}
