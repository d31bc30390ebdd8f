/*
 * True only for the RIGHT_BUTTON confirm action; every other action gives false.
 */
package com.caltavik.android.modules.mission.roleplay

import app.bottomsheet.ConfirmDialog.ConfirmAction

internal object RightButtonPredicate : (ConfirmAction) -> Boolean {
    override fun invoke(actionEvent: ConfirmAction): Boolean = actionEvent == ConfirmAction.RIGHT_BUTTON
}
