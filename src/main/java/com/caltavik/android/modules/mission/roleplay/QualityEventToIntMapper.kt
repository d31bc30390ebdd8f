/*
 * Maps HIGH_QUALITY to 1 and every other session action, not just LOW_QUALITY, to 0.
 */
package com.caltavik.android.modules.mission.roleplay

import app.coaching.review4.BaseFormBottomFragment.SessionAction

internal object QualityEventToIntMapper : (SessionAction) -> Int {
    override fun invoke(event: SessionAction): Int = if (event == SessionAction.HIGH_QUALITY) 1 else 0 // 1 : High Quality, 0: low quality
}
