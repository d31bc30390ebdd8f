/*
 * Singleton ErrorMessage giving only a title string resource from this R.
 */
package app.error.state

import com.caltavik.equip.R

object QuaraNexUnsaveOfflineFailedState : ErrorMessage(
    titleRes = R.string.quaranex_unsave_offline_failed
)
