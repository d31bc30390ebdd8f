/*
 * True only for the HIGH_QUALITY and LOW_QUALITY session actions; any other action gives false.
 */
package com.caltavik.android.modules.mission.roleplay

import app.coaching.review4.BaseFormBottomFragment.SessionAction

internal object QualityEventPredicate : (SessionAction) -> Boolean {
    override fun invoke(event: SessionAction): Boolean =
        event == SessionAction.HIGH_QUALITY || event == SessionAction.LOW_QUALITY
}
