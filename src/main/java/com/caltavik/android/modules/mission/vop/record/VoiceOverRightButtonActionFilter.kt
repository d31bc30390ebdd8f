/*
 * A predicate that is true only for ConfirmAction.RIGHT_BUTTON. Every other ConfirmAction value
 * gives false.
 */
package com.caltavik.android.modules.mission.vop.record

import app.bottomsheet.ConfirmDialog.ConfirmAction

object VoiceOverRightButtonActionFilter : (ConfirmAction) -> Boolean {
    override fun invoke(actionEvent: ConfirmAction): Boolean = actionEvent == ConfirmAction.RIGHT_BUTTON
}
