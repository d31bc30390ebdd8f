package app.error.state

import com.caltavik.core.ui.R

/**
 * Core.ui title, unlike the equip-based QuaraNexUnsaveOfflineFailedState.
 */
object AssetUnsaveOfflineFailedState : ErrorMessage(
    titleRes = R.string.asset_unsave_offline_failed
)
