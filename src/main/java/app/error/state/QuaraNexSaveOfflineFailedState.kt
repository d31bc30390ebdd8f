/*
 * Singleton ErrorMessage passing just a title resource, no icon or action.
 */
package app.error.state

import com.caltavik.core.ui.R

object QuaraNexSaveOfflineFailedState : ErrorMessage(
    titleRes = R.string.asset_hub_save_offline_failed
)
