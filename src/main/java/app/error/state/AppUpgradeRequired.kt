/*
 * Singleton error pairing the upgrade message with its own action-label resource.
 */
package app.error.state

import com.caltavik.core.ui.R

object AppUpgradeRequired : ErrorMessage(
    titleRes = R.string.error_app_upgrade_message,
    actionTextRes = R.string.error_app_upgrade_action_title
)
